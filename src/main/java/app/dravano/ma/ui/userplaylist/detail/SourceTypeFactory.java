/*
 * Supplies the source type stored in a fragment's arguments, read again from a newly provided
 * fragment on each get.
 */
package app.dravano.ma.ui.userplaylist.detail;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SourceTypeFactory implements Factory<Integer> {
  private final Provider<UserPlaylistTrackFragment> fragmentProvider;

  public SourceTypeFactory(Provider<UserPlaylistTrackFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Returns 0 when the fragment has no arguments or the key is absent.
   */
  public static int provideSourceType(UserPlaylistTrackFragment fragment) {
    return UserPlaylistTrackArguments.getSourceType(fragment);
  }

  public static SourceTypeFactory create(Provider<UserPlaylistTrackFragment> fragmentProvider) {
    return new SourceTypeFactory(fragmentProvider);
  }

  @Override
  public Integer get() {
    return provideSourceType(fragmentProvider.get());
  }
}
