/*
 * Dagger factory that builds a new AdvertisementPreferences on every get(), using the
 * SharedPreferences and Gson from its providers. The factory itself caches nothing.
 */
package ma.dravano.player;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdvertisementPreferencesFactory implements Factory<AdvertisementPreferences> {
   private final Provider<SharedPreferences> sharedPreferencesProvider;
   private final Provider<Gson> gsonProvider;

   public AdvertisementPreferencesFactory(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
      this.sharedPreferencesProvider = sharedPreferencesProvider;
      this.gsonProvider = gsonProvider;
   }

   /**
    * Same as calling the constructor with the two providers.
    */
   public static AdvertisementPreferencesFactory create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
      return new AdvertisementPreferencesFactory(sharedPreferencesProvider, gsonProvider);
   }

   @Override
   public AdvertisementPreferences get() {
      // Both providers are asked again on each call, so whether instances are shared depends on
      // what those providers return.
      return new AdvertisementPreferences(sharedPreferencesProvider.get(), gsonProvider.get());
   }
}
