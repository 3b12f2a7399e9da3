package app.dravano.ma.ui.cover.coverdetail;

import g.c.d_2;

import j.a.a;

/**
 * Supplies the UI source id only, not the playlist id or the source type. Each get() reads it from
 * the fragment given by the provider.
 */
public final class IntFragmentFactory implements d_2<Integer> {
  private final a<CoverTracksDetailFragment> provider;

  public IntFragmentFactory(a<CoverTracksDetailFragment> provider) {
    this.provider = provider;
  }

  @Override
  public Integer get() {
    return provideValue(provider.get());
  }

  public static IntFragmentFactory create(
      a<CoverTracksDetailFragment> provider) {
    return new IntFragmentFactory(provider);
  }

  public static int provideValue(CoverTracksDetailFragment fragment) {
    return CoverDetailArguments.getUiSourceId(fragment);
  }
}
