/*
 * Supplies the UI source type to Dagger by fetching the fragment from the Provider on each get()
 * and reading its arguments through CoverDetailArguments. A fragment without arguments yields 0,
 * and get() boxes the int.
 */
package app.dravano.ma.ui.cover.coverdetail;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UiSourceTypeProvider implements Factory<Integer> {
  private final Provider<CoverTracksDetailFragment> provider;

  public UiSourceTypeProvider(Provider<CoverTracksDetailFragment> provider) {
    this.provider = provider;
  }

  @Override
  public Integer get() {
    return getUiSourceType(provider.get());
  }

  public static UiSourceTypeProvider create(Provider<CoverTracksDetailFragment> provider) {
    return new UiSourceTypeProvider(provider);
  }

  public static int getUiSourceType(CoverTracksDetailFragment instance) {
    return CoverDetailArguments.getUiSourceType(instance);
  }
}
