/*
 * Hosts the album info screen: inflates a bare frame layout and places an AlbumInfoFragment into
 * it, inside an activity that can be swiped back.
 */
package app.dravano.ma.ui.album.albumInfo;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.dravano.main.R;
import app.dravano.ma.ui.view.SwipeBackActivity;

public final class AlbumInfoActivity extends SwipeBackActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_frame);
        // A non-null bundle means the activity is being restored and the fragment manager re-adds
        // the old fragment, so adding another here would stack a duplicate.
        if (bundle == null) {
            AlbumInfoFragment albumInfoFragment = new AlbumInfoFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.contentFrame, albumInfoFragment);
            transaction.commit();
        }
    }
}
