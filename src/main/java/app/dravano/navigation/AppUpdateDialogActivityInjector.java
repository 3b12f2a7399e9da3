/*
 * Declares the Dagger Android injector for AppUpdateDialogActivity, with a nested factory
 * interface that creates it.
 */
package app.dravano.navigation;

import app.dravano.ma.ui.user.AppUpdateDialogActivity;

/** Injector */
public interface AppUpdateDialogActivityInjector extends dagger.android.AndroidInjector<AppUpdateDialogActivity> {

  public interface Builder extends dagger.android.AndroidInjector.Factory<AppUpdateDialogActivity> {

  }
}
