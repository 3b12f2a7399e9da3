/*
 * Dagger factory that creates a new PlayerPreferences on every get call, from the
 * SharedPreferences and Gson its two providers supply at that moment.
 */
package ma.dravano.player;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerPreferencesFactory implements Factory<PlayerPreferences> {
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<Gson> gsonProvider;

    public PlayerPreferencesFactory(Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Only stores the providers; nothing is fetched until get.
     */
    public static PlayerPreferencesFactory create(Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
        return new PlayerPreferencesFactory(preferencesProvider, gsonProvider);
    }

    @Override
    public PlayerPreferences get() {
        return new PlayerPreferences(this.preferencesProvider.get(), this.gsonProvider.get());
    }
}
