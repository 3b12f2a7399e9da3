/*
 * Hosts the reaction screen by inflating a single-frame layout and placing a ReactFragment in it.
 * It exposes a dependency injector for its fragments and ends with a fade-out transition.
 */
package app.dravano.ma.ui.radio.react;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.dravano.main.R;
import app.dravano.ma.base.BaseGuardedActivity;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

public final class ReactActivity extends BaseGuardedActivity implements HasAndroidInjector {
    
    /**
     * Set from outside through ReactActivityInjector.injectActivity. It stays null until that
     * call, and androidInjector simply returns whatever is stored here.
     */
    public DispatchingAndroidInjector<Object> injector;
    
    @Override
    public DispatchingAndroidInjector<Object> androidInjector() {
        return injector;
    }
    
    @Override
    public void finish() {
        super.finish();
        // Passing 0 as the enter animation means the next screen has no enter animation, while
        // this activity fades out as it closes. The call must follow super.finish() for the
        // override to apply to this transition.
        overridePendingTransition(0, android.R.anim.fade_out);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_frame);
        // A non-null bundle means the activity is being recreated, and the fragment manager has
        // already restored the earlier ReactFragment. Adding a new one here would stack a
        // duplicate over it.
        if(savedInstanceState == null){
            ReactFragment fragment = new ReactFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.contentFrame, fragment);
            transaction.commit();
        }
    }
}
