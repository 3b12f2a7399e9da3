/*
 * Activity that shows TrackDescriptionFragment inside the contentFrame of layout_frame.
 */
package app.dravano.ma.ui.podcast.description;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.dravano.main.R;
import app.dravano.ma.ui.view.SwipeBackActivity;

public final class TrackDescriptionActivity extends SwipeBackActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.layout_frame);
    // The fragment is added only on a fresh start; after recreation the fragment manager restores
    // the existing one, so adding it again would stack a duplicate.
    if (savedInstanceState == null) {
      TrackDescriptionFragment fragment = new TrackDescriptionFragment();
      FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
      transaction.replace(R.id.contentFrame, fragment);
      transaction.commit();
    }

  }
}
