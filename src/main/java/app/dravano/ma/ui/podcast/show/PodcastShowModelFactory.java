/*
 * Supplies the RadioShow model for injection by taking the current fragment from the provider on
 * each get() and unwrapping the show parcelled in its arguments. The result is not null-checked
 * here, and the presenter treats a null show as a cue to fetch it by id.
 */
package app.dravano.ma.ui.podcast.show;

import dagger.internal.Factory;

import javax.inject.Provider;

import ma.dravano.model.RadioShow;

public final class PodcastShowModelFactory implements Factory<RadioShow> {
  private final Provider<PodcastShowFragment> fragmentProvider;

  public PodcastShowModelFactory(Provider<PodcastShowFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public RadioShow get() {
    return provideShow(fragmentProvider.get());
  }

  public static PodcastShowModelFactory create(Provider<PodcastShowFragment> fragmentProvider) {
    return new PodcastShowModelFactory(fragmentProvider);
  }

  public static RadioShow provideShow(PodcastShowFragment fragment) {
    return PodcastShowArgs.getShow(fragment);
  }
}
