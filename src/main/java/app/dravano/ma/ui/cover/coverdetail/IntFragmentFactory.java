/*
 * Supplies an Integer for dependency injection by taking a CoverTracksDetailFragment from its
 * provider and returning CoverDetailArguments.getUiSourceId for it. The static create and
 * provideValue allow building the factory or reading the value directly.
 */
package app.dravano.ma.ui.cover.coverdetail;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntFragmentFactory implements Factory<Integer> {
  private final Provider<CoverTracksDetailFragment> provider;

  public IntFragmentFactory(Provider<CoverTracksDetailFragment> provider) {
    this.provider = provider;
  }

  @Override
  public Integer get() {
    return provideValue(provider.get());
  }

  public static IntFragmentFactory create(
      Provider<CoverTracksDetailFragment> provider) {
    return new IntFragmentFactory(provider);
  }

  public static int provideValue(CoverTracksDetailFragment fragment) {
    return CoverDetailArguments.getUiSourceId(fragment);
  }
}
