/*
 * Hosts the settings screen in a swipe-back activity whose layout holds one content frame, which
 * SettingFragment fills with a fade. The Dagger-supplied dispatching injector is returned to child
 * fragments that request injection.
 */
package app.dravano.ma.ui.setting;

import android.os.Bundle;

import app.dravano.main.R;
import app.dravano.ma.ui.view.SwipeBackActivity;
import app.dravano.ma.util.FragmentTransactions;

public final class SettingActivity extends SwipeBackActivity implements dagger.android.HasAndroidInjector {

  public dagger.android.DispatchingAndroidInjector<Object> injector;

  @Override public dagger.android.AndroidInjector<Object> androidInjector() {
    return injector;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_frame);
    // Adds the fragment only on first creation, because after recreation the fragment manager
    // restores it and adding it again would stack a second copy.
    if (savedInstanceState == null) {
      SettingFragment fragment = new SettingFragment();
      FragmentTransactions.replaceFragmentWithFade(getSupportFragmentManager(), R.id.contentFrame, fragment);
    }
  }
}
