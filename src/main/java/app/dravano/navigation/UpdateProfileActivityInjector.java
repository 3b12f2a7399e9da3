/*
 * Declares the Dagger Android injector for UpdateProfileActivity, with a nested factory interface
 * that creates it.
 */
package app.dravano.navigation;

import app.dravano.ma.ui.profile.UpdateProfileActivity;

/** Injector */
public interface UpdateProfileActivityInjector extends dagger.android.AndroidInjector<UpdateProfileActivity> {

  public interface Builder extends dagger.android.AndroidInjector.Factory<UpdateProfileActivity> {

  }
}
