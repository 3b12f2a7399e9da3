/*
 * Dagger factory that supplies the Track for the description screen. get asks the provider for the
 * current TrackDescriptionActivity and reads the track from its intent through TrackExtras.
 * provideTrack throws on null, so every Track it returns is non-null.
 */
package app.dravano.ma.ui.podcast.description;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ma.dravano.model.Track;

public final class TrackFactory implements Factory<Track> {
  private final Provider<TrackDescriptionActivity> activityProvider;

  @Override
  public Track get() {
    return provideTrack(activityProvider.get());
  }

  /**
   * The provider is queried on every get, so each call reads the intent again instead of caching
   * the track.
   */
  public static final TrackFactory create(Provider<TrackDescriptionActivity> activityProvider) {
    return new TrackFactory(activityProvider);
  }

  public static final Track provideTrack(TrackDescriptionActivity trackDescriptionActivity) {
    Track track = TrackExtras.getTrackFromIntent(trackDescriptionActivity);
    Preconditions.checkNotNull(track, "Cannot return null from a non-@Nullable @Provides method");
    return track;
  }

  public TrackFactory(Provider<TrackDescriptionActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }
}
