/*
 * Declares the Dagger Android injector for LoginPromptActivity, with a nested factory interface
 * that creates it.
 */
package app.dravano.navigation;

import app.dravano.ma.ui.user.LoginPromptActivity;

/** Injector */
public interface LoginPromptActivityInjector extends dagger.android.AndroidInjector<LoginPromptActivity> {

  public interface Builder extends dagger.android.AndroidInjector.Factory<LoginPromptActivity> {

  }
}
