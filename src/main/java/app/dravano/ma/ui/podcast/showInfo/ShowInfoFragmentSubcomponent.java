/*
 * Declares the Dagger Android injector for ShowInfoFragment, with a nested factory type that
 * builds it for each fragment instance.
 */
package app.dravano.ma.ui.podcast.showInfo;

import dagger.android.AndroidInjector;

public interface ShowInfoFragmentSubcomponent extends AndroidInjector<ShowInfoFragment> {
  interface ShowInfoFragmentSubcomponentBuilder extends AndroidInjector.Factory<ShowInfoFragment> {
  }
}
