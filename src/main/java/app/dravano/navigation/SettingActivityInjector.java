/*
 * Declares the Dagger Android injector for SettingActivity, with a nested factory interface that
 * creates it.
 */
package app.dravano.navigation;

import app.dravano.ma.ui.setting.SettingActivity;

/** Injector */
public interface SettingActivityInjector extends dagger.android.AndroidInjector<SettingActivity> {

  public interface Builder extends dagger.android.AndroidInjector.Factory<SettingActivity> {

  }
}
