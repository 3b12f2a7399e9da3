package ma.dravano.player;

import android.content.Context;

import g.c.d_2;

import j.a.a;

/**
 * Builds a RadioPlayerController from its providers. Each get creates a new controller, which has
 * its own listener set and playing flag.
 */
public final class RadioPlayerControllerFactory implements d_2<RadioPlayerController> {
   private final a<Context> contextProvider;
   private final a<RadioPreferences> radioPreferencesProvider;
   private final a<AdvertisementPlayerManager> advertisementPlayerManagerProvider;
   private final a<PlayerTypeStore> playerPreferencesProvider;

   public RadioPlayerControllerFactory(a<Context> contextProvider, a<RadioPreferences> radioPreferencesProvider, a<AdvertisementPlayerManager> advertisementPlayerManagerProvider, a<PlayerTypeStore> playerPreferencesProvider) {
      this.contextProvider = contextProvider;
      this.radioPreferencesProvider = radioPreferencesProvider;
      this.advertisementPlayerManagerProvider = advertisementPlayerManagerProvider;
      this.playerPreferencesProvider = playerPreferencesProvider;
   }

   public static RadioPlayerControllerFactory create(a<Context> contextProvider, a<RadioPreferences> radioPreferencesProvider, a<AdvertisementPlayerManager> advertisementPlayerManagerProvider, a<PlayerTypeStore> playerPreferencesProvider) {
      return new RadioPlayerControllerFactory(contextProvider, radioPreferencesProvider, advertisementPlayerManagerProvider, playerPreferencesProvider);
   }

   @Override
   public RadioPlayerController get() {
      // The order of arguments here must match the constructor parameters.
      return new RadioPlayerController(contextProvider.get(), radioPreferencesProvider.get(), advertisementPlayerManagerProvider.get(), playerPreferencesProvider.get());
   }
}
