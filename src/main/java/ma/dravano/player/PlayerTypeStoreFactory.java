/*
 * Dagger factory that builds a new PlayerTypeStore from the SharedPreferences its provider
 * returns, one per get call.
 */
package ma.dravano.player;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerTypeStoreFactory implements Factory<PlayerTypeStore> {
    private final Provider<SharedPreferences> preferencesProvider;

    public PlayerTypeStoreFactory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static PlayerTypeStoreFactory create(Provider<SharedPreferences> preferencesProvider) {
        return new PlayerTypeStoreFactory(preferencesProvider);
    }

    @Override
    public PlayerTypeStore get() {
        // Each call yields a separate store with its own empty listener set.
        return new PlayerTypeStore(this.preferencesProvider.get());
    }
}
