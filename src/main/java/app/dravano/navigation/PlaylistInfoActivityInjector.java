/*
 * Declares the Dagger Android injector for PlaylistInfoActivity, with a nested factory interface
 * that creates it.
 */
package app.dravano.navigation;

import app.dravano.ma.ui.cover.playlistInfo.PlaylistInfoActivity;

/** Injector */
public interface PlaylistInfoActivityInjector extends dagger.android.AndroidInjector<PlaylistInfoActivity> {

  public interface Builder extends dagger.android.AndroidInjector.Factory<PlaylistInfoActivity> {

  }
}
