/*
 * Dagger factory that creates a fresh AuthTokenInterceptor around the AuthManager from its
 * provider on each get call.
 */
package ma.dravano.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthTokenInterceptorFactory implements Factory<AuthTokenInterceptor> {
    private final Provider<AuthManager> authManagerProvider;

    public AuthTokenInterceptorFactory(Provider<AuthManager> authManagerProvider) {
        this.authManagerProvider = authManagerProvider;
    }

    public static AuthTokenInterceptorFactory create(Provider<AuthManager> authManagerProvider) {
        return new AuthTokenInterceptorFactory(authManagerProvider);
    }

    @Override
    public AuthTokenInterceptor get() {
        // The provider is queried on every call, not once at construction.
        return new AuthTokenInterceptor(authManagerProvider.get());
    }
}
