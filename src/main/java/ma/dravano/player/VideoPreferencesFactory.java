package ma.dravano.player;

import android.content.SharedPreferences;

import f.b.b.f_2;

import g.c.d_2;

import j.a.a;

/**
 * Builds a VideoPreferences from the shared preferences and the JSON converter. Each get creates a
 * new instance.
 */
public final class VideoPreferencesFactory implements d_2<VideoPreferences> {
   private final a<SharedPreferences> sharedPreferencesProvider;
   private final a<f_2> gsonProvider;

   public VideoPreferencesFactory(a<SharedPreferences> sharedPreferencesProvider, a<f_2> gsonProvider) {
      this.sharedPreferencesProvider = sharedPreferencesProvider;
      this.gsonProvider = gsonProvider;
   }

   public static VideoPreferencesFactory create(a<SharedPreferences> sharedPreferencesProvider, a<f_2> gsonProvider) {
      return new VideoPreferencesFactory(sharedPreferencesProvider, gsonProvider);
   }

   @Override
   public VideoPreferences get() {
      return new VideoPreferences(sharedPreferencesProvider.get(), gsonProvider.get());
   }
}
