package app.dravano.ma.ui.trackInfo;

import g.c.d_2;

import j.a.a;

import ma.dravano.model.covers.CoverPlaylist;

/**
 * Unlike the other two factories there is no null check, so a missing playlist extra is passed on
 * as null.
 */
public final class CoverPlaylistFactory implements d_2<CoverPlaylist> {
  private final a<TrackInfoActivity> activityProvider;

  public CoverPlaylistFactory(a<TrackInfoActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static CoverPlaylistFactory create(a<TrackInfoActivity> activityProvider) {
    return new CoverPlaylistFactory(activityProvider);
  }

  public static CoverPlaylist provideCoverPlaylist(TrackInfoActivity activity) {
    return TrackInfoIntentExtras.getPlaylistExtra(activity);
  }

  @Override
  public CoverPlaylist get() {
    return provideCoverPlaylist(activityProvider.get());
  }
}
