/*
 * Declares the Dagger Android injector for IntroActivity, with a nested factory that creates it.
 */
package app.dravano.navigation;

import app.dravano.ma.ui.intro.IntroActivity;

/** Injector */
public interface IntroActivityInjector extends dagger.android.AndroidInjector<IntroActivity> {

  public interface Builder extends dagger.android.AndroidInjector.Factory<IntroActivity> {

  }
}
