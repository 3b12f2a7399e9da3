/*
 * Dagger factory building a new TokenStorage over the SharedPreferences from its provider each
 * time get is called.
 */
package ma.dravano.auth;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenStorageFactory implements Factory<TokenStorage> {
    private final Provider<SharedPreferences> preferencesProvider;

    public TokenStorageFactory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Static creator mirroring the constructor.
     */
    public static TokenStorageFactory create(Provider<SharedPreferences> preferencesProvider) {
        return new TokenStorageFactory(preferencesProvider);
    }

    /**
     * Resolves the preferences provider anew on every call.
     */
    @Override
    public TokenStorage get() {
        return new TokenStorage(preferencesProvider.get());
    }
}
