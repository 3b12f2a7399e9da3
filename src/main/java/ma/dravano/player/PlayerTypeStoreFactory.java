package ma.dravano.player;

import android.content.SharedPreferences;

import g.c.d_2;

import j.a.a;

/**
 * Builds a new PlayerTypeStore on each get() call, around the provided SharedPreferences.
 */
public final class PlayerTypeStoreFactory implements d_2<PlayerTypeStore> {
    private final a<SharedPreferences> preferencesProvider;

    public PlayerTypeStoreFactory(a<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static PlayerTypeStoreFactory create(a<SharedPreferences> preferencesProvider) {
        return new PlayerTypeStoreFactory(preferencesProvider);
    }

    @Override
    public PlayerTypeStore get() {
        return new PlayerTypeStore(this.preferencesProvider.get());
    }
}
