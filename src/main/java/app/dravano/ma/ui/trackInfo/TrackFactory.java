package app.dravano.ma.ui.trackInfo;

import g.c.d_2;
import g.c.g_2;

import j.a.a;

import ma.dravano.model.Track;

public final class TrackFactory implements d_2<Track> {
  private final a<TrackInfoActivity> activityProvider;

  public TrackFactory(a<TrackInfoActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static TrackFactory create(a<TrackInfoActivity> activityProvider) {
    return new TrackFactory(activityProvider);
  }

  /**
   * Fails fast if the "track" extra is missing, since the presenter cannot work without a track.
   */
  public static Track provideTrack(TrackInfoActivity activity) {
    return g_2.a(TrackInfoIntentExtras.getTrackExtra(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Track get() {
    return provideTrack(activityProvider.get());
  }
}
