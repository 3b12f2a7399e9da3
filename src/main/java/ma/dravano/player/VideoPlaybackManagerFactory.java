package ma.dravano.player;

import android.content.Context;

import g.c.d_2;

import j.a.a;

import ma.dravano.player.advertisement.AdvertisementRepository;

/**
 * Builds a VideoPlaybackManager from its providers. Each call of get creates a new instance.
 */
public final class VideoPlaybackManagerFactory implements d_2<VideoPlaybackManager> {
   private final a<PlayerTypeStore> playerPreferencesProvider;
   private final a<VideoPreferences> videoPreferencesProvider;
   private final a<Context> contextProvider;
   private final a<AdvertisementRepository> advertisementRepositoryProvider;
   private final a<AdvertisementPlayerManager> advertisementPlayerManagerProvider;

   public VideoPlaybackManagerFactory(a<PlayerTypeStore> playerPreferencesProvider, a<VideoPreferences> videoPreferencesProvider, a<Context> contextProvider, a<AdvertisementRepository> advertisementRepositoryProvider, a<AdvertisementPlayerManager> advertisementPlayerManagerProvider) {
      this.playerPreferencesProvider = playerPreferencesProvider;
      this.videoPreferencesProvider = videoPreferencesProvider;
      this.contextProvider = contextProvider;
      this.advertisementRepositoryProvider = advertisementRepositoryProvider;
      this.advertisementPlayerManagerProvider = advertisementPlayerManagerProvider;
   }

   public static VideoPlaybackManagerFactory create(a<PlayerTypeStore> playerPreferencesProvider, a<VideoPreferences> videoPreferencesProvider, a<Context> contextProvider, a<AdvertisementRepository> advertisementRepositoryProvider, a<AdvertisementPlayerManager> advertisementPlayerManagerProvider) {
      return new VideoPlaybackManagerFactory(playerPreferencesProvider, videoPreferencesProvider, contextProvider, advertisementRepositoryProvider, advertisementPlayerManagerProvider);
   }

   @Override
   public VideoPlaybackManager get() {
      VideoPlaybackManager instance = new VideoPlaybackManager(playerPreferencesProvider.get(), videoPreferencesProvider.get(), contextProvider.get(), advertisementRepositoryProvider.get(), advertisementPlayerManagerProvider.get());
      // Each new instance loads the stored queue and current track before it is handed out, so
      // state persists across instances.
      VideoPlaybackRestorer.restore(instance);
      return instance;
   }
}
