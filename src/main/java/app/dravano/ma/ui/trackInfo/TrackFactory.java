/*
 * Supplies the track shown on the info screen, unwrapped from the hosting activity's intent
 * whenever get() runs.
 */
package app.dravano.ma.ui.trackInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ma.dravano.model.Track;

public final class TrackFactory implements Factory<Track> {
  private final Provider<TrackInfoActivity> activityProvider;

  public TrackFactory(Provider<TrackInfoActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static TrackFactory create(Provider<TrackInfoActivity> activityProvider) {
    return new TrackFactory(activityProvider);
  }

  /**
   * Fails fast with NullPointerException when the unwrapped track is null, rather than handing the
   * presenter a null track.
   */
  public static Track provideTrack(TrackInfoActivity activity) {
    return Preconditions.checkNotNull(TrackInfoIntentExtras.getTrackExtra(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Track get() {
    return provideTrack(activityProvider.get());
  }
}
