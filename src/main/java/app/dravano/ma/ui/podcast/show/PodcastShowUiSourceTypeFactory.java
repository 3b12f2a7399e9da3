/*
 * Supplies the UI source type as an injectable Integer. Each get() obtains the fragment from its
 * provider and reads the source type argument, which is 0 when the fragment has no argument bundle
 * or the key is absent.
 */
package app.dravano.ma.ui.podcast.show;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodcastShowUiSourceTypeFactory implements Factory<Integer> {
  private final Provider<PodcastShowFragment> fragmentProvider;

  public PodcastShowUiSourceTypeFactory(Provider<PodcastShowFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Integer get() {
    return provideUiSourceType(fragmentProvider.get());
  }

  public static PodcastShowUiSourceTypeFactory create(Provider<PodcastShowFragment> fragmentProvider) {
    return new PodcastShowUiSourceTypeFactory(fragmentProvider);
  }

  public static int provideUiSourceType(PodcastShowFragment fragment) {
    return PodcastShowArgs.getUiSourceType(fragment);
  }
}
