package ma.dravano.player;

import android.content.SharedPreferences;

import f.b.b.f_2;

import g.c.d_2;

import j.a.a;

/**
 * Builds a new PlayerPreferences on each get() call.
 */
public final class PlayerPreferencesFactory implements d_2<PlayerPreferences> {
    private final a<SharedPreferences> preferencesProvider;
    private final a<f_2> gsonProvider;

    public PlayerPreferencesFactory(a<SharedPreferences> preferencesProvider, a<f_2> gsonProvider) {
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    public static PlayerPreferencesFactory create(a<SharedPreferences> preferencesProvider, a<f_2> gsonProvider) {
        return new PlayerPreferencesFactory(preferencesProvider, gsonProvider);
    }

    @Override
    public PlayerPreferences get() {
        return new PlayerPreferences(this.preferencesProvider.get(), this.gsonProvider.get());
    }
}
