/*
 * Creates CoverDetailPresenter objects under Dagger's Factory contract, though only the static
 * method builds one. That method takes the values read from the fragment arguments, together with
 * the shared services, and forwards them to the package-private constructor.
 */
package app.dravano.ma.ui.cover.coverdetail;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import ma.dravano.auth.AuthManager;
import ma.dravano.model.covers.CoverPlaylist;
import ma.dravano.player.PlaybackController;
import ma.dravano.player.local.DownloadTracker;
import ma.dravano.rest.LuxeServices;

import org.greenrobot.eventbus.EventBus;

public final class CoverDetailPresenterFactory implements Factory<CoverDetailPresenter> {

  public static CoverDetailPresenter providerCoversDetailPresenter(int playlistId, CoverPlaylist playlist,
                                                     int sourceId, int sourceType,
                                                     LuxeServices api, boolean shouldAutoPlay,
                                                     PlaybackController playbackController,
                                                     AuthManager auth, EventBus eventBus,
                                                     DownloadTracker localDownloads,
                                                     FirebaseAnalytics analytics) {
    // Arguments go through in the constructor's order; sourceId and sourceType are both int, so
    // swapping them would still compile but would mislabel play sources.
    return new CoverDetailPresenter(playlistId, playlist, sourceId, sourceType, api, shouldAutoPlay,
            playbackController, auth, eventBus, localDownloads, analytics);
  }

  // Presenters are created through the static method above.
  @Override
  public CoverDetailPresenter get() {
    throw new UnsupportedOperationException();
  }

}
