/*
 * Dagger factory that supplies the track list stored in a TrackListFragment's arguments. Each get
 * call takes the fragment from the provider and reads its arguments through TrackListArgumentsKt.
 * It yields an empty list for a fragment without arguments, and the reader never returns null.
 */
package app.dravano.ma.tracklist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import ma.dravano.model.Track;

public final class TrackListFactory implements Factory<List<Track>> {
  private final Provider<TrackListFragment> provider;

  public TrackListFactory(Provider<TrackListFragment> fragmentProvider) {
    this.provider = fragmentProvider;
  }

  public static TrackListFactory create(Provider<TrackListFragment> fragmentProvider) {
    return new TrackListFactory(fragmentProvider);
  }

  /**
   * Static form of the binding, callable without a factory instance.
   */
  public static List<Track> trackList(TrackListFragment trackListFragment) {
    List<Track> trackList = TrackListArgumentsKt.getTrackList(trackListFragment);
    Preconditions.checkNotNull(trackList, "Cannot return null from a non-@Nullable @Provides method");
    return trackList;
  }

  @Override
  public List<Track> get() {
    return trackList(this.provider.get());
  }
}
