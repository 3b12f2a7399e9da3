/*
 * Creates a new ServerPreferences on each get() around the SharedPreferences its provider yields.
 * The wrapper keeps no state of its own, so every instance over the same file sees the same
 * values.
 */
package app.dravano.ma.data.prefs;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerPreferencesFactory implements Factory<ServerPreferences> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ServerPreferencesFactory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ServerPreferences get() {
    return new ServerPreferences(sharedPreferencesProvider.get());
  }

  public static ServerPreferencesFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ServerPreferencesFactory(sharedPreferencesProvider);
  }
}
