/*
 * Hosts the quiz in a single content frame: onCreate adds a QuestionFragment only on a first
 * start, and finish swaps the closing transition for a fade-out.
 */
package app.dravano.ma.ui.game;

import android.os.Bundle;

import app.dravano.main.R;
import app.dravano.ma.base.BaseGuardedActivity;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * Hosts the quiz game (QuestionFragment); opened from the dashboard, it slides up and fades out on close.
 */
public final class QuestionActivity extends BaseGuardedActivity implements HasAndroidInjector {
    public DispatchingAndroidInjector<Object> injector;

    @Override
    public DispatchingAndroidInjector<Object> androidInjector() {
        return injector;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_frame);
        // After recreation the fragment manager restores the earlier fragment, so replacing it
        // again would throw away the restored one and its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, new QuestionFragment()).commit();
        }
    }
}
