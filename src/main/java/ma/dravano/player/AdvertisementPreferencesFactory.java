package ma.dravano.player;

import android.content.SharedPreferences;

import f.b.b.f_2;

import g.c.d_2;

import j.a.a;

/**
 * Builds an AdvertisementPreferences from the shared preferences and the JSON converter.
 */
public final class AdvertisementPreferencesFactory implements d_2<AdvertisementPreferences> {
   private final a<SharedPreferences> sharedPreferencesProvider;
   private final a<f_2> gsonProvider;

   public AdvertisementPreferencesFactory(a<SharedPreferences> sharedPreferencesProvider, a<f_2> gsonProvider) {
      this.sharedPreferencesProvider = sharedPreferencesProvider;
      this.gsonProvider = gsonProvider;
   }

   public static AdvertisementPreferencesFactory create(a<SharedPreferences> sharedPreferencesProvider, a<f_2> gsonProvider) {
      return new AdvertisementPreferencesFactory(sharedPreferencesProvider, gsonProvider);
   }

   @Override
   public AdvertisementPreferences get() {
      return new AdvertisementPreferences(sharedPreferencesProvider.get(), gsonProvider.get());
   }
}
