/*
 * Supplies the source id stored in a fragment's arguments, read again from a newly provided
 * fragment on each get.
 */
package app.dravano.ma.ui.userplaylist.detail;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SourceIdFactory implements Factory<Integer> {
  private final Provider<UserPlaylistTrackFragment> fragmentProvider;

  public SourceIdFactory(Provider<UserPlaylistTrackFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Returns 0 when the fragment has no arguments or the key is absent.
   */
  public static int provideSourceId(UserPlaylistTrackFragment fragment) {
    return UserPlaylistTrackArguments.getSourceId(fragment);
  }

  public static SourceIdFactory create(Provider<UserPlaylistTrackFragment> fragmentProvider) {
    return new SourceIdFactory(fragmentProvider);
  }

  @Override
  public Integer get() {
    return provideSourceId(fragmentProvider.get());
  }
}
