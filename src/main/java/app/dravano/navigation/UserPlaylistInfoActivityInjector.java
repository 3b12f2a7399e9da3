/*
 * Declares the Dagger Android injector for UserPlaylistInfoActivity, together with a nested
 * factory interface that creates it.
 */
package app.dravano.navigation;

import app.dravano.ma.ui.userplaylist.playlistInfo.UserPlaylistInfoActivity;

/** Injector */
public interface UserPlaylistInfoActivityInjector extends dagger.android.AndroidInjector<UserPlaylistInfoActivity> {

  public interface Builder extends dagger.android.AndroidInjector.Factory<UserPlaylistInfoActivity> {

  }
}
