/*
 * Builds CoverPlaylistPresenter through the static newInstance, which passes its six arguments to
 * the constructor in the same order. Two parameters share the LuxeServices type, so swapping the
 * cover and playlist services would still compile but load the wrong lists.
 */
package app.dravano.ma.ui.cover.collection;

import app.dravano.ui.collection.TrackCollectionPresenter;

import dagger.internal.Factory;

import ma.dravano.auth.AuthManager;
import ma.dravano.player.local.AutoDownloadStore;
import ma.dravano.player.local.OfflineManager;
import ma.dravano.rest.LuxeServices;

public final class CoverPlaylistPresenterFactory implements Factory<CoverPlaylistPresenter> {
  public static CoverPlaylistPresenter newInstance(LuxeServices coverService, TrackCollectionPresenter.TrackCollectionNavigator navigator, LuxeServices playlistService, AutoDownloadStore downloadManager,
      AuthManager authManager, OfflineManager downloadStatusProvider) {
    return new CoverPlaylistPresenter(coverService, navigator, playlistService, downloadManager, authManager, downloadStatusProvider);
  }

  // Presenters are created through the static method above, as in CoverDetailPresenterFactory.
  @Override
  public CoverPlaylistPresenter get() {
    // Any caller that goes through the Factory interface gets this exception.
    throw new UnsupportedOperationException();
  }
}
