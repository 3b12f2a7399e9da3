package app.dravano.ma.ui.cover.coverdetail;

import g.c.d_2;

import j.a.a;

/**
 * Supplies the auto-play flag. Each get() asks the provider for the fragment and reads the flag
 * through CoverDetailArguments.
 */
public final class BooleanFragmentFactory implements d_2<Boolean> {
  private final a<CoverTracksDetailFragment> provider;

  public BooleanFragmentFactory(a<CoverTracksDetailFragment> provider) {
    this.provider = provider;
  }

  @Override
  public Boolean get() {
    return provideFlag(provider.get());
  }

  public static BooleanFragmentFactory create(
      a<CoverTracksDetailFragment> provider) {
    return new BooleanFragmentFactory(provider);
  }

  public static boolean provideFlag(CoverTracksDetailFragment fragment) {
    return CoverDetailArguments.shouldAutoPlay(fragment);
  }
}
