/*
 * Hosts the playlist info screen: the activity inflates a single-frame layout and, on its first
 * creation only, adds a PlaylistInfoFragment into the content frame.
 */
package app.dravano.ma.ui.cover.playlistInfo;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.dravano.main.R;
import app.dravano.ma.ui.view.SwipeBackActivity;

public class PlaylistInfoActivity extends SwipeBackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_frame);

        // On recreation the fragment manager restores the existing fragment, so adding one again
        // here would stack a second copy in the frame.
        if (savedInstanceState == null) {
            final PlaylistInfoFragment fragment = new PlaylistInfoFragment();
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.contentFrame, fragment);
            transaction.commit();

        }
    }
}
