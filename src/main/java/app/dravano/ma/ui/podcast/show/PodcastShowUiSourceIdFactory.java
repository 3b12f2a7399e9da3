/*
 * Supplies the UI source id as an injectable Integer. Each get() obtains the fragment from its
 * provider and reads the source id argument, which is 0 when the fragment has no argument bundle
 * or the key is absent.
 */
package app.dravano.ma.ui.podcast.show;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodcastShowUiSourceIdFactory implements Factory<Integer> {
  private final Provider<PodcastShowFragment> fragmentProvider;

  public PodcastShowUiSourceIdFactory(Provider<PodcastShowFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Integer get() {
    return provideUiSourceId(fragmentProvider.get());
  }

  public static PodcastShowUiSourceIdFactory create(Provider<PodcastShowFragment> fragmentProvider) {
    return new PodcastShowUiSourceIdFactory(fragmentProvider);
  }

  public static int provideUiSourceId(PodcastShowFragment fragment) {
    return PodcastShowArgs.getUiSourceId(fragment);
  }
}
