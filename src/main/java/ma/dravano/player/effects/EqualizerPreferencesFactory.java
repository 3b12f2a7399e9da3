/*
 * Supplies EqualizerPreferences to dependency injection by wrapping whatever SharedPreferences and
 * Gson its two providers return at the moment get is called.
 */
package ma.dravano.player.effects;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an EqualizerPreferences from the audio-effect preferences and the JSON converter. Each get
 * creates a new instance.
 */
public final class EqualizerPreferencesFactory implements Factory<EqualizerPreferences> {
   private final Provider<SharedPreferences> sharedPreferencesProvider;
   private final Provider<Gson> gsonProvider;

   public EqualizerPreferencesFactory(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
      this.sharedPreferencesProvider = sharedPreferencesProvider;
      this.gsonProvider = gsonProvider;
   }

   /**
    * Same as the constructor; the providers are only stored, and nothing is looked up until get.
    */
   public static EqualizerPreferencesFactory create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
      return new EqualizerPreferencesFactory(sharedPreferencesProvider, gsonProvider);
   }

   @Override
   public EqualizerPreferences get() {
      // Both providers are asked again on every call, so the file the settings go to is whichever
      // SharedPreferences that provider hands back.
      return new EqualizerPreferences(sharedPreferencesProvider.get(), gsonProvider.get());
   }
}
