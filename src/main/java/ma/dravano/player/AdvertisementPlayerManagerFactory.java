package ma.dravano.player;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new AdvertisementPlayerManager, reading every provider at that moment rather
 * than at construction. create is equivalent to the constructor.
 */
public final class AdvertisementPlayerManagerFactory implements Factory<AdvertisementPlayerManager> {
  private final Provider<Context> contextProvider;

  private final Provider<PlayerTypeStore> playbackObserverProvider;

  private final Provider<AdvertisementPreferences> sourceProvider;

  public AdvertisementPlayerManagerFactory(
      Provider<Context> contextProvider,
      Provider<PlayerTypeStore> playbackObserverProvider,
      Provider<AdvertisementPreferences> sourceProvider) {
    this.contextProvider = contextProvider;
    this.playbackObserverProvider = playbackObserverProvider;
    this.sourceProvider = sourceProvider;
  }

  public static AdvertisementPlayerManagerFactory create(
      Provider<Context> contextProvider,
      Provider<PlayerTypeStore> playbackObserverProvider,
      Provider<AdvertisementPreferences> sourceProvider) {
    return new AdvertisementPlayerManagerFactory(contextProvider, playbackObserverProvider, sourceProvider);
  }

  @Override
  public AdvertisementPlayerManager get() {
    return new AdvertisementPlayerManager(
        contextProvider.get(), playbackObserverProvider.get(), sourceProvider.get());
  }
}
