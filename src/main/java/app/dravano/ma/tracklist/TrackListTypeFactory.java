/*
 * Dagger factory that supplies the track list type read from a TrackListFragment's arguments. get
 * asks the provider for the fragment on each call and boxes the result, which is 0 when there are
 * no arguments.
 */
package app.dravano.ma.tracklist;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackListTypeFactory implements Factory<Integer> {
  private final Provider<TrackListFragment> provider;

  public TrackListTypeFactory(Provider<TrackListFragment> fragmentProvider) {
    this.provider = fragmentProvider;
  }

  public static TrackListTypeFactory create(Provider<TrackListFragment> fragmentProvider) {
    return new TrackListTypeFactory(fragmentProvider);
  }

  public static int trackListType(TrackListFragment trackListFragment) {
    return TrackListArgumentsKt.getTrackListType(trackListFragment);
  }

  @Override
  public Integer get() {
    return Integer.valueOf(trackListType(this.provider.get()));
  }
}
