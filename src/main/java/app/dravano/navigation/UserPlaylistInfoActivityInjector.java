package app.dravano.navigation;

import app.dravano.ma.ui.userplaylist.playlistInfo.UserPlaylistInfoActivity;

/** Injector */
public interface UserPlaylistInfoActivityInjector extends g.b.b<UserPlaylistInfoActivity> {

  /**
   * Builder for the UserPlaylistInfoActivity injector; it declares no members of its own.
   */
  public interface Builder extends g.b.b.a<UserPlaylistInfoActivity> {

  }
}
