/*
 * Hosts the search screen by inflating a frame layout and placing a SearchingFragment in its
 * content frame.
 */
package app.dravano.ui.searching;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import app.dravano.main.R;
import app.dravano.ma.ui.view.SwipeBackActivity;

public final class SearchingActivity extends SwipeBackActivity {

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_frame);

    // The fragment is added only on a fresh start. After recreation the fragment manager restores
    // the existing fragment, and adding another here would stack a duplicate.
    if (savedInstanceState == null) {

      FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
      fragmentTransaction.replace(R.id.contentFrame, new SearchingFragment());

      fragmentTransaction.commit();
    }
  }
}
