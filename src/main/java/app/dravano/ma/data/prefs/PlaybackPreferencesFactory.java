/*
 * Builds a fresh PlaybackPreferences on each get() from a SharedPreferences and a Gson taken from
 * the given providers. Which preferences file it wraps depends on how those providers are bound.
 */
package app.dravano.ma.data.prefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackPreferencesFactory implements Factory<PlaybackPreferences> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public PlaybackPreferencesFactory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PlaybackPreferences get() {
    return new PlaybackPreferences(sharedPreferencesProvider.get(), gsonProvider.get());
  }

  /**
   * Only stores the providers, so nothing is resolved until get() is called.
   */
  public static PlaybackPreferencesFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    return new PlaybackPreferencesFactory(sharedPreferencesProvider, gsonProvider);
  }
}
