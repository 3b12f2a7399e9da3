package ma.dravano.player;

import android.content.Context;

import g.c.d_2;

import j.a.a;

/**
 * Each get() builds a new AdvertisementPlayerManager, reading every provider at that moment rather
 * than at construction. create is equivalent to the constructor.
 */
public final class AdvertisementPlayerManagerFactory implements d_2<AdvertisementPlayerManager> {
  private final a<Context> contextProvider;

  private final a<PlayerTypeStore> playbackObserverProvider;

  private final a<AdvertisementPreferences> sourceProvider;

  public AdvertisementPlayerManagerFactory(
      a<Context> contextProvider,
      a<PlayerTypeStore> playbackObserverProvider,
      a<AdvertisementPreferences> sourceProvider) {
    this.contextProvider = contextProvider;
    this.playbackObserverProvider = playbackObserverProvider;
    this.sourceProvider = sourceProvider;
  }

  public static AdvertisementPlayerManagerFactory create(
      a<Context> contextProvider,
      a<PlayerTypeStore> playbackObserverProvider,
      a<AdvertisementPreferences> sourceProvider) {
    return new AdvertisementPlayerManagerFactory(contextProvider, playbackObserverProvider, sourceProvider);
  }

  @Override
  public AdvertisementPlayerManager get() {
    return new AdvertisementPlayerManager(
        contextProvider.get(), playbackObserverProvider.get(), sourceProvider.get());
  }
}
