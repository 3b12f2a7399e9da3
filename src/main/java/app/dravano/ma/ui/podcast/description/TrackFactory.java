package app.dravano.ma.ui.podcast.description;

import g.c.g_2;

import ma.dravano.model.Track;

/**
 * Supplies the track from the current description activity's intent.
 */
public final class TrackFactory implements g.c.d_2<Track> {
  private final j.a.a<TrackDescriptionActivity> activityProvider;

  @Override
  public Track get() {
    return provideTrack(activityProvider.get());
  }

  public static final TrackFactory create(j.a.a<TrackDescriptionActivity> activityProvider) {
    return new TrackFactory(activityProvider);
  }

  /**
   * A null track throws here, so injected consumers always get a non-null track.
   */
  public static final Track provideTrack(TrackDescriptionActivity trackDescriptionActivity) {
    Track track = TrackExtras.getTrackFromIntent(trackDescriptionActivity);
    g_2.a(track, "Cannot return null from a non-@Nullable @Provides method");
    return track;
  }

  public TrackFactory(j.a.a<TrackDescriptionActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }
}
