/*
 * Dagger factory that builds a new RadioPreferences from the provided SharedPreferences on each
 * get().
 */
package ma.dravano.player;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadioPreferencesFactory implements Factory<RadioPreferences> {
   private final Provider<SharedPreferences> sharedPreferencesProvider;

   public RadioPreferencesFactory(Provider<SharedPreferences> sharedPreferencesProvider) {
      this.sharedPreferencesProvider = sharedPreferencesProvider;
   }

   public static RadioPreferencesFactory create(Provider<SharedPreferences> sharedPreferencesProvider) {
      return new RadioPreferencesFactory(sharedPreferencesProvider);
   }

   @Override
   public RadioPreferences get() {
      // Each instance starts with its own empty Ticker set, so listeners added to one instance are
      // not ticked by another.
      return new RadioPreferences(sharedPreferencesProvider.get());
   }
}
