/*
 * Declares the Dagger Android injector for ShowInfoActivity, with a nested factory interface that
 * creates it.
 */
package app.dravano.navigation;

import app.dravano.ma.ui.podcast.showInfo.ShowInfoActivity;

/** Injector */
public interface ShowInfoActivityInjector extends dagger.android.AndroidInjector<ShowInfoActivity> {

  public interface Builder extends dagger.android.AndroidInjector.Factory<ShowInfoActivity> {

  }
}
