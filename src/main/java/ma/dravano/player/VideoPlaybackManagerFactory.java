/*
 * Dagger factory whose get() builds a new VideoPlaybackManager from five providers and restores
 * its saved queue and current track before returning it. Every instance from this factory
 * therefore starts with persisted state instead of the constructor's empty queue and null track.
 */
package ma.dravano.player;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ma.dravano.player.advertisement.AdvertisementRepository;

public final class VideoPlaybackManagerFactory implements Factory<VideoPlaybackManager> {
   private final Provider<PlayerTypeStore> playerPreferencesProvider;
   private final Provider<VideoPreferences> videoPreferencesProvider;
   private final Provider<Context> contextProvider;
   private final Provider<AdvertisementRepository> advertisementRepositoryProvider;
   private final Provider<AdvertisementPlayerManager> advertisementPlayerManagerProvider;

   public VideoPlaybackManagerFactory(Provider<PlayerTypeStore> playerPreferencesProvider, Provider<VideoPreferences> videoPreferencesProvider, Provider<Context> contextProvider, Provider<AdvertisementRepository> advertisementRepositoryProvider, Provider<AdvertisementPlayerManager> advertisementPlayerManagerProvider) {
      this.playerPreferencesProvider = playerPreferencesProvider;
      this.videoPreferencesProvider = videoPreferencesProvider;
      this.contextProvider = contextProvider;
      this.advertisementRepositoryProvider = advertisementRepositoryProvider;
      this.advertisementPlayerManagerProvider = advertisementPlayerManagerProvider;
   }

   public static VideoPlaybackManagerFactory create(Provider<PlayerTypeStore> playerPreferencesProvider, Provider<VideoPreferences> videoPreferencesProvider, Provider<Context> contextProvider, Provider<AdvertisementRepository> advertisementRepositoryProvider, Provider<AdvertisementPlayerManager> advertisementPlayerManagerProvider) {
      return new VideoPlaybackManagerFactory(playerPreferencesProvider, videoPreferencesProvider, contextProvider, advertisementRepositoryProvider, advertisementPlayerManagerProvider);
   }

   @Override
   public VideoPlaybackManager get() {
      // The provider arguments are in the constructor's order. Context comes third here, not first
      // as in the other factories.
      VideoPlaybackManager instance = new VideoPlaybackManager(playerPreferencesProvider.get(), videoPreferencesProvider.get(), contextProvider.get(), advertisementRepositoryProvider.get(), advertisementPlayerManagerProvider.get());
      // Must run after construction and before the instance is returned. Otherwise a first caller
      // of getQueue or getCurrentTrack would see an empty queue and a null track.
      VideoPlaybackRestorer.restore(instance);
      return instance;
   }
}
