/*
 * Supplies the CoverPlaylist to the dependency graph by reading it from a fragment's arguments on
 * each get, and fails instead of returning null.
 */
package app.dravano.ma.ui.userplaylist.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ma.dravano.model.covers.CoverPlaylist;

public final class CoverPlaylistFactory implements Factory<CoverPlaylist> {
  private final Provider<UserPlaylistTrackFragment> fragmentProvider;

  public CoverPlaylistFactory(Provider<UserPlaylistTrackFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  public static CoverPlaylistFactory create(Provider<UserPlaylistTrackFragment> fragmentProvider) {
    return new CoverPlaylistFactory(fragmentProvider);
  }

  /**
   * checkNotNull throws a NullPointerException with this message when no playlist is stored,
   * including when the fragment has no arguments at all.
   */
  public static CoverPlaylist providePlaylist(UserPlaylistTrackFragment fragment) {
    return Preconditions.checkNotNull(UserPlaylistTrackArguments.getPlaylist(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CoverPlaylist get() {
    return providePlaylist(fragmentProvider.get());
  }
}
