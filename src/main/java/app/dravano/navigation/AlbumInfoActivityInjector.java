package app.dravano.navigation;

import app.dravano.ma.ui.album.albumInfo.AlbumInfoActivity;

/** Injector */
public interface AlbumInfoActivityInjector extends g.b.b<AlbumInfoActivity> {

  /**
   * Builder for the AlbumInfoActivity injector; it declares no members of its own.
   */
  public interface Builder extends g.b.b.a<AlbumInfoActivity> {

  }
}
