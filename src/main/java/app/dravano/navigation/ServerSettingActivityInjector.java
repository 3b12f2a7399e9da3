/*
 * Declares the Dagger Android injector for ServerSettingActivity, with a nested factory interface
 * that creates it.
 */
package app.dravano.navigation;

import app.dravano.ma.ui.debugsetting.ServerSettingActivity;

/** Injector */
public interface ServerSettingActivityInjector extends dagger.android.AndroidInjector<ServerSettingActivity> {

  public interface Builder extends dagger.android.AndroidInjector.Factory<ServerSettingActivity> {

  }
}
