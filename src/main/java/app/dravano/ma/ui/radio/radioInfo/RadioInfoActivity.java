/*
 * Screen that hosts a single RadioInfoFragment inside a swipe-back activity layout.
 */
package app.dravano.ma.ui.radio.radioInfo;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.dravano.main.R;
import app.dravano.ma.ui.view.SwipeBackActivity;

public final class RadioInfoActivity extends SwipeBackActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_frame);

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.contentFrame, new RadioInfoFragment());
            transaction.commit();
        }
    }

}
