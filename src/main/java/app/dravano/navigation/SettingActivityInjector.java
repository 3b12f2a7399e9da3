package app.dravano.navigation;

import app.dravano.ma.ui.setting.SettingActivity;

/** Injector */
public interface SettingActivityInjector extends g.b.b<SettingActivity> {

  /**
   * Builder for the SettingActivity injector; it declares no members of its own.
   */
  public interface Builder extends g.b.b.a<SettingActivity> {

  }
}
