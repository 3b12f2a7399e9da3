/*
 * Declares the Dagger Android injector for ReactActivity, with a nested factory that creates it.
 */
package app.dravano.navigation;

import app.dravano.ma.ui.radio.react.ReactActivity;

/** Injector */
public interface ReactActivityInjector extends dagger.android.AndroidInjector<ReactActivity> {

  public interface Builder extends dagger.android.AndroidInjector.Factory<ReactActivity> {

  }
}
