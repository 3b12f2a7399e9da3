/*
 * Declares the Dagger Android injector for SearchingActivity, with a nested factory interface that
 * creates it.
 */
package app.dravano.navigation;

import app.dravano.ui.searching.SearchingActivity;

/** Injector */
public interface SearchingActivityInjector extends dagger.android.AndroidInjector<SearchingActivity> {

  public interface Builder extends dagger.android.AndroidInjector.Factory<SearchingActivity> {

  }
}
