/*
 * Hosts the track details screen: it inflates a single-frame layout and places one
 * TrackInfoFragment in it, which does all the work.
 */
package app.dravano.ma.ui.trackInfo;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dravano.main.R;
import app.dravano.ma.ui.view.SwipeBackActivity;

/**
 * Shows Details information of a specific {@link ma.dravano.model.Track}.
 */
public class TrackInfoActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_frame);

        // Add Fragment to the Activity

        if (savedInstanceState == null) {
            TrackInfoFragment fragment = new TrackInfoFragment();
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.contentFrame, fragment);
            transaction.commit();

        }
    }
}
