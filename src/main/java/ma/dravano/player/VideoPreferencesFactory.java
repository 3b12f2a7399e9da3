/*
 * Dagger factory that builds a new VideoPreferences from the provided SharedPreferences and Gson
 * on each get().
 */
package ma.dravano.player;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoPreferencesFactory implements Factory<VideoPreferences> {
   private final Provider<SharedPreferences> sharedPreferencesProvider;
   private final Provider<Gson> gsonProvider;

   public VideoPreferencesFactory(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
      this.sharedPreferencesProvider = sharedPreferencesProvider;
      this.gsonProvider = gsonProvider;
   }

   public static VideoPreferencesFactory create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
      return new VideoPreferencesFactory(sharedPreferencesProvider, gsonProvider);
   }

   @Override
   public VideoPreferences get() {
      // Both providers are asked again on every call, and the factory keeps no instance of its
      // own.
      return new VideoPreferences(sharedPreferencesProvider.get(), gsonProvider.get());
   }
}
