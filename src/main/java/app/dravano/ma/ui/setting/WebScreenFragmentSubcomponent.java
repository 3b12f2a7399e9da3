/*
 * Dagger Android subcomponent that injects a WebScreenFragment, created per fragment through its
 * nested Builder factory.
 */
package app.dravano.ma.ui.setting;

import app.dravano.ma.ui.webscreen.WebScreenFragment;

public interface WebScreenFragmentSubcomponent extends dagger.android.AndroidInjector<WebScreenFragment> {

  interface Builder extends dagger.android.AndroidInjector.Factory<WebScreenFragment> {
  }
}
