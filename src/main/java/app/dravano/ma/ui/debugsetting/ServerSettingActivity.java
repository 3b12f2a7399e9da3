/*
 * Hosts the server-setting screen in a plain frame layout, placing a ServerSettingFragment in its
 * content frame, and hands the injector filled by ServerSettingActivityInjector to Dagger Android
 * for its fragments.
 */
package app.dravano.ma.ui.debugsetting;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.dravano.main.R;
import app.dravano.ma.base.BaseActivity;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

public final class ServerSettingActivity extends BaseActivity implements HasAndroidInjector {

    public DispatchingAndroidInjector<Object> injector;

    @Override
    public DispatchingAndroidInjector<Object> androidInjector() {
        // Throws an uninitialized-property exception instead of returning null if the injector was
        // never set.
        DispatchingAndroidInjector<Object> current = this.injector;
        if (current != null) {
            return current;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("injector");
        throw null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_frame);
        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            ServerSettingFragment serverSettingFragment = new ServerSettingFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.contentFrame, serverSettingFragment);
            transaction.commit();
        }
    }
}
