package ma.dravano.player;

import android.content.SharedPreferences;

import g.c.d_2;

import j.a.a;

/**
 * Builds a RadioPreferences for each get. Quality listeners are tied to that one instance.
 */
public final class RadioPreferencesFactory implements d_2<RadioPreferences> {
   private final a<SharedPreferences> sharedPreferencesProvider;

   public RadioPreferencesFactory(a<SharedPreferences> sharedPreferencesProvider) {
      this.sharedPreferencesProvider = sharedPreferencesProvider;
   }

   public static RadioPreferencesFactory create(a<SharedPreferences> sharedPreferencesProvider) {
      return new RadioPreferencesFactory(sharedPreferencesProvider);
   }

   @Override
   public RadioPreferences get() {
      return new RadioPreferences(sharedPreferencesProvider.get());
   }
}
