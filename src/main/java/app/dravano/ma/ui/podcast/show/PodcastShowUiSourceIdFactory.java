package app.dravano.ma.ui.podcast.show;

import g.c.d_2;

import j.a.a;

/**
 * Supplies the UI source id from the fragment's arguments; it is 0 when the key or the whole
 * bundle is missing.
 */
public final class PodcastShowUiSourceIdFactory implements d_2<Integer> {
  private final a<PodcastShowFragment> fragmentProvider;

  public PodcastShowUiSourceIdFactory(a<PodcastShowFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Integer get() {
    return provideUiSourceId(fragmentProvider.get());
  }

  public static PodcastShowUiSourceIdFactory create(a<PodcastShowFragment> fragmentProvider) {
    return new PodcastShowUiSourceIdFactory(fragmentProvider);
  }

  /**
   * Goes through PodcastShowArgs, which checks for a null bundle before reading.
   */
  public static int provideUiSourceId(PodcastShowFragment fragment) {
    return PodcastShowArgs.getUiSourceId(fragment);
  }
}
