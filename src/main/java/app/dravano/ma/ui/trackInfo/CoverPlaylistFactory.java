/*
 * Supplies the playlist for the track info screen by reading it from the hosting activity's
 * intent; get() fetches the activity from its provider on each call and delegates to the static
 * method.
 */
package app.dravano.ma.ui.trackInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import ma.dravano.model.covers.CoverPlaylist;

public final class CoverPlaylistFactory implements Factory<CoverPlaylist> {
  private final Provider<TrackInfoActivity> activityProvider;

  public CoverPlaylistFactory(Provider<TrackInfoActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static CoverPlaylistFactory create(Provider<TrackInfoActivity> activityProvider) {
    return new CoverPlaylistFactory(activityProvider);
  }

  /**
   * Unlike the track provider, the result is not null-checked;
   * TrackInfoPresenter.removeFromPlaylist returns early on a null playlist.
   */
  public static CoverPlaylist provideCoverPlaylist(TrackInfoActivity activity) {
    return TrackInfoIntentExtras.getPlaylistExtra(activity);
  }

  @Override
  public CoverPlaylist get() {
    return provideCoverPlaylist(activityProvider.get());
  }
}
