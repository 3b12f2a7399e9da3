/*
 * Supplies the CoverPlaylist from a fragment's arguments to Dagger, fetching the fragment from the
 * Provider on each get(); the result is null when the fragment has no arguments bundle.
 */
package app.dravano.ma.ui.cover.coverdetail;

import dagger.internal.Factory;

import javax.inject.Provider;

import ma.dravano.model.covers.CoverPlaylist;

public final class PlaylistProvider implements Factory<CoverPlaylist> {
  private final Provider<CoverTracksDetailFragment> provider;

  public PlaylistProvider(Provider<CoverTracksDetailFragment> provider) {
    this.provider = provider;
  }

  @Override
  public CoverPlaylist get() {
    return getPlaylist(provider.get());
  }

  public static PlaylistProvider create(Provider<CoverTracksDetailFragment> provider) {
    return new PlaylistProvider(provider);
  }

  /**
   * Static entry point that reads the value without a Provider, for callers already holding the
   * fragment.
   */
  public static CoverPlaylist getPlaylist(CoverTracksDetailFragment instance) {
    return CoverDetailArguments.getPlaylist(instance);
  }
}
