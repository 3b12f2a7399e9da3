/*
 * Hosts the audio equalizer screen by placing an EqualizerFragment into a frame layout inside a
 * swipe-back activity.
 */
package app.dravano.ma.ui.audioEffect;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.dravano.main.R;
import app.dravano.ma.ui.view.SwipeBackActivity;

public final class AudioEqualizerActivity extends SwipeBackActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_frame);
        // Only on first creation; after a restore the fragment manager brings back the existing
        // fragment, and replace would remove any fragment already in contentFrame.
        if (bundle == null) {
            EqualizerFragment equalizerFragment = new EqualizerFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.contentFrame, equalizerFragment);
            transaction.commit();
        }
    }
}
