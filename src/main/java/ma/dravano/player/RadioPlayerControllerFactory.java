/*
 * Dagger factory whose get() builds a new RadioPlayerController from four providers, passed in the
 * constructor's order. The controller's constructor is package-private, so this factory has to
 * live in ma.dravano.player.
 */
package ma.dravano.player;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadioPlayerControllerFactory implements Factory<RadioPlayerController> {
   private final Provider<Context> contextProvider;
   private final Provider<RadioPreferences> radioPreferencesProvider;
   /**
    * The advertisement manager is passed into the controller, which uses it in canPlayRadio to
    * check whether ads are enabled.
    */
   private final Provider<AdvertisementPlayerManager> advertisementPlayerManagerProvider;
   private final Provider<PlayerTypeStore> playerPreferencesProvider;

   public RadioPlayerControllerFactory(Provider<Context> contextProvider, Provider<RadioPreferences> radioPreferencesProvider, Provider<AdvertisementPlayerManager> advertisementPlayerManagerProvider, Provider<PlayerTypeStore> playerPreferencesProvider) {
      this.contextProvider = contextProvider;
      this.radioPreferencesProvider = radioPreferencesProvider;
      this.advertisementPlayerManagerProvider = advertisementPlayerManagerProvider;
      this.playerPreferencesProvider = playerPreferencesProvider;
   }

   public static RadioPlayerControllerFactory create(Provider<Context> contextProvider, Provider<RadioPreferences> radioPreferencesProvider, Provider<AdvertisementPlayerManager> advertisementPlayerManagerProvider, Provider<PlayerTypeStore> playerPreferencesProvider) {
      return new RadioPlayerControllerFactory(contextProvider, radioPreferencesProvider, advertisementPlayerManagerProvider, playerPreferencesProvider);
   }

   @Override
   public RadioPlayerController get() {
      // Each call asks every provider again. Whether the controller shares its preferences and
      // player type store with other components depends on how those providers are scoped.
      return new RadioPlayerController(contextProvider.get(), radioPreferencesProvider.get(), advertisementPlayerManagerProvider.get(), playerPreferencesProvider.get());
   }
}
