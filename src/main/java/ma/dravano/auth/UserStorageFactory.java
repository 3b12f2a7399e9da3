/*
 * Dagger factory that builds a new UserStorage from the preferences and Gson providers on each get
 * call.
 */
package ma.dravano.auth;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserStorageFactory implements Factory<UserStorage> {
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<Gson> gsonProvider;

    public UserStorageFactory(Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Static creator taking the providers in constructor order.
     */
    public static UserStorageFactory create(Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
        return new UserStorageFactory(preferencesProvider, gsonProvider);
    }

    /**
     * Both providers are resolved at call time, not when the factory is built.
     */
    @Override
    public UserStorage get() {
        return new UserStorage(preferencesProvider.get(), gsonProvider.get());
    }
}
