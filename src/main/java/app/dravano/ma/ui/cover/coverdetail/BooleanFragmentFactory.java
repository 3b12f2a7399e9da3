/*
 * Supplies a Boolean for dependency injection by taking a CoverTracksDetailFragment from its
 * provider and passing it to CoverDetailArguments.shouldAutoPlay. The static create and
 * provideFlag let callers build the factory or get the value without an instance.
 */
package app.dravano.ma.ui.cover.coverdetail;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BooleanFragmentFactory implements Factory<Boolean> {
  private final Provider<CoverTracksDetailFragment> provider;

  public BooleanFragmentFactory(Provider<CoverTracksDetailFragment> provider) {
    this.provider = provider;
  }

  @Override
  public Boolean get() {
    return provideFlag(provider.get());
  }

  public static BooleanFragmentFactory create(
      Provider<CoverTracksDetailFragment> provider) {
    return new BooleanFragmentFactory(provider);
  }

  public static boolean provideFlag(CoverTracksDetailFragment fragment) {
    return CoverDetailArguments.shouldAutoPlay(fragment);
  }
}
