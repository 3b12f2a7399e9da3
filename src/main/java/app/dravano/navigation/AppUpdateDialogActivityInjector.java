package app.dravano.navigation;

import app.dravano.ma.ui.user.AppUpdateDialogActivity;

/** Injector */
public interface AppUpdateDialogActivityInjector extends g.b.b<AppUpdateDialogActivity> {

  /**
   * Builder for the AppUpdateDialogActivity injector; it declares no members of its own.
   */
  public interface Builder extends g.b.b.a<AppUpdateDialogActivity> {

  }
}
