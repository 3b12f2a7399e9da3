/*
 * Supplies the show id as an injectable Integer. Each get() takes the fragment from its provider
 * and reads the id argument through PodcastShowArgs, which gives 0 when the key is missing.
 */
package app.dravano.ma.ui.podcast.show;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodcastShowIdFactory implements Factory<Integer> {
  private final Provider<PodcastShowFragment> fragmentProvider;

  public PodcastShowIdFactory(Provider<PodcastShowFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Integer get() {
    return provideShowId(fragmentProvider.get());
  }

  public static PodcastShowIdFactory create(Provider<PodcastShowFragment> fragmentProvider) {
    return new PodcastShowIdFactory(fragmentProvider);
  }

  public static int provideShowId(PodcastShowFragment fragment) {
    return PodcastShowArgs.getShowId(fragment);
  }
}
