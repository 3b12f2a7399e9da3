/*
 * Hosts the show-info screen in a swipe-back activity by placing a ShowInfoFragment into the
 * content frame.
 */
package app.dravano.ma.ui.podcast.showInfo;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.dravano.main.R;
import app.dravano.ma.ui.view.SwipeBackActivity;

public class ShowInfoActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_frame);
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // existing fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            ShowInfoFragment fragment = new ShowInfoFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.contentFrame, fragment);
            ft.commit();
        }
    }
}
