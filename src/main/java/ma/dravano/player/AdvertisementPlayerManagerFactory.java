/*
 * Supplies a new AdvertisementPlayerManager each time get() is called, pulling the context, player
 * type store and advertisement preferences from its three providers at that moment, so nothing is
 * cached between calls.
 */
package ma.dravano.player;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdvertisementPlayerManagerFactory implements Factory<AdvertisementPlayerManager> {
  private final Provider<Context> contextProvider;

  private final Provider<PlayerTypeStore> playerTypeStoreProvider;

  private final Provider<AdvertisementPreferences> advertisementPreferencesProvider;

  public AdvertisementPlayerManagerFactory(
      Provider<Context> contextProvider,
      Provider<PlayerTypeStore> playerTypeStoreProvider,
      Provider<AdvertisementPreferences> advertisementPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.playerTypeStoreProvider = playerTypeStoreProvider;
    this.advertisementPreferencesProvider = advertisementPreferencesProvider;
  }

  /**
   * Static construction path; it only wraps the given providers and does not call any of them yet.
   */
  public static AdvertisementPlayerManagerFactory create(
      Provider<Context> contextProvider,
      Provider<PlayerTypeStore> playerTypeStoreProvider,
      Provider<AdvertisementPreferences> advertisementPreferencesProvider) {
    return new AdvertisementPlayerManagerFactory(contextProvider, playerTypeStoreProvider, advertisementPreferencesProvider);
  }

  @Override
  public AdvertisementPlayerManager get() {
    // The providers are read in constructor argument order, and every call builds a separate
    // manager instance.
    return new AdvertisementPlayerManager(
        contextProvider.get(), playerTypeStoreProvider.get(), advertisementPreferencesProvider.get());
  }
}
