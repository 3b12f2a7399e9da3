/*
 * Dagger factory that builds a new AutoDownloadStore on every get() call, taking the
 * SharedPreferences and Gson from its two providers at that moment. The factory keeps only the
 * providers, never a built store.
 */
package ma.dravano.player.local;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoDownloadStoreFactory implements Factory<AutoDownloadStore> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public AutoDownloadStoreFactory(Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AutoDownloadStore get() {
    return new AutoDownloadStore(preferencesProvider.get(), gsonProvider.get());
  }

  /**
   * Static entry point that only wraps the two providers in a new factory.
   */
  public static AutoDownloadStoreFactory create(Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    return new AutoDownloadStoreFactory(preferencesProvider, gsonProvider);
  }
}
