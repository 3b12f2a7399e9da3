/*
 * Declares the Dagger Android injector for LoginActivity, with a nested factory that creates it.
 */
package app.dravano.navigation;

import app.dravano.ma.ui.user.LoginActivity;

/** Injector */
public interface LoginActivityInjector extends dagger.android.AndroidInjector<LoginActivity> {

  public interface Builder extends dagger.android.AndroidInjector.Factory<LoginActivity> {

  }
}
