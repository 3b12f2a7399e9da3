/*
 * Declares the Dagger Android injector for RadioInfoActivity, with a nested factory interface that
 * creates it.
 */
package app.dravano.navigation;

import app.dravano.ma.ui.radio.radioInfo.RadioInfoActivity;

/** Injector */
public interface RadioInfoActivityInjector extends dagger.android.AndroidInjector<RadioInfoActivity> {

  public interface Builder extends dagger.android.AndroidInjector.Factory<RadioInfoActivity> {

  }
}
