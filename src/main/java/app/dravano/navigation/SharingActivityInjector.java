/*
 * Declares the Dagger Android injector for SharingActivity, with a nested factory interface that
 * creates it.
 */
package app.dravano.navigation;

import app.dravano.ma.ui.sharing.SharingActivity;

/** Injector */
public interface SharingActivityInjector extends dagger.android.AndroidInjector<SharingActivity> {

  public interface Builder extends dagger.android.AndroidInjector.Factory<SharingActivity> {

  }
}
