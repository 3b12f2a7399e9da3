/*
 * Dagger factory that assembles an AuthManager from providers for the context, preferences, token
 * storage, auth service and user storage, producing a new manager on every get call.
 */
package ma.dravano.auth;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthManagerFactory implements Factory<AuthManager> {
    private final Provider<Context> contextProvider;
    private final Provider<AuthService> authServiceProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<TokenStorage> tokenStorageProvider;
    private final Provider<UserStorage> userStorageProvider;

    /**
     * Parameter order matches the AuthManager constructor, which get follows when passing the
     * values through.
     */
    public AuthManagerFactory(Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<TokenStorage> tokenStorageProvider, Provider<AuthService> authServiceProvider,
            Provider<UserStorage> userStorageProvider) {
        this.contextProvider = contextProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.tokenStorageProvider = tokenStorageProvider;
        this.authServiceProvider = authServiceProvider;
        this.userStorageProvider = userStorageProvider;
    }

    public static AuthManagerFactory create(Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<TokenStorage> tokenStorageProvider, Provider<AuthService> authServiceProvider,
            Provider<UserStorage> userStorageProvider) {
        return new AuthManagerFactory(contextProvider, sharedPreferencesProvider, tokenStorageProvider,
                authServiceProvider, userStorageProvider);
    }

    /**
     * Context, preferences and storages are resolved now, while AuthService is wrapped in
     * DoubleCheck.lazy, so it is fetched on the manager's first use and then reused by that
     * manager.
     */
    @Override
    public AuthManager get() {
        return new AuthManager(contextProvider.get(), sharedPreferencesProvider.get(),
                tokenStorageProvider.get(), DoubleCheck.lazy(authServiceProvider), userStorageProvider.get());
    }
}
