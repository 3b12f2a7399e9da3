/*
 * Supplies the playlist id to Dagger by resolving the fragment through the injected Provider on
 * each get() and reading its arguments via CoverDetailArguments, which yields 0 when the fragment
 * has no arguments.
 */
package app.dravano.ma.ui.cover.coverdetail;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaylistIdProvider implements Factory<Integer> {
  private final Provider<CoverTracksDetailFragment> provider;

  public PlaylistIdProvider(Provider<CoverTracksDetailFragment> provider) {
    this.provider = provider;
  }

  @Override
  public Integer get() {
    return getPlaylistId(provider.get());
  }

  public static PlaylistIdProvider create(Provider<CoverTracksDetailFragment> provider) {
    return new PlaylistIdProvider(provider);
  }

  public static int getPlaylistId(CoverTracksDetailFragment instance) {
    return CoverDetailArguments.getPlaylistId(instance);
  }
}
