/*
 * Declares the Dagger Android injector for AlbumInfoActivity, with a nested factory interface that
 * creates it.
 */
package app.dravano.navigation;

import app.dravano.ma.ui.album.albumInfo.AlbumInfoActivity;

/** Injector */
public interface AlbumInfoActivityInjector extends dagger.android.AndroidInjector<AlbumInfoActivity> {

  public interface Builder extends dagger.android.AndroidInjector.Factory<AlbumInfoActivity> {

  }
}
