package app.dravano.ma.ui.podcast.show;

import g.c.d_2;

import j.a.a;

/**
 * Supplies the UI source type from the fragment's arguments; it is 0 when the key or the whole
 * bundle is missing.
 */
public final class PodcastShowUiSourceTypeFactory implements d_2<Integer> {
  private final a<PodcastShowFragment> fragmentProvider;

  public PodcastShowUiSourceTypeFactory(a<PodcastShowFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Integer get() {
    return provideUiSourceType(fragmentProvider.get());
  }

  public static PodcastShowUiSourceTypeFactory create(a<PodcastShowFragment> fragmentProvider) {
    return new PodcastShowUiSourceTypeFactory(fragmentProvider);
  }

  /**
   * Static form, so the value can be provided without building a factory instance.
   */
  public static int provideUiSourceType(PodcastShowFragment fragment) {
    return PodcastShowArgs.getUiSourceType(fragment);
  }
}
