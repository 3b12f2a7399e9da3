package app.dravano.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ma.dravano.auth.AuthTokenInterceptor;

import okhttp3.OkHttpClient;

/**
 * Builds the client for the auth endpoints: only the token interceptor, no cache or authenticator.
 * A new instance on every get(); scoping is left to the component.
 */
public final class HttpClientModule_ProvideAuthClientFactory implements Factory<OkHttpClient> {
    private final HttpClientModule module;
    private final Provider<AuthTokenInterceptor> interceptorProvider;

    public HttpClientModule_ProvideAuthClientFactory(HttpClientModule module, Provider<AuthTokenInterceptor> interceptorProvider) {
        this.module = module;
        this.interceptorProvider = interceptorProvider;
    }

    /**
     * Entry point the component uses to wire the provider once.
     */
    public static HttpClientModule_ProvideAuthClientFactory create(HttpClientModule module, Provider<AuthTokenInterceptor> interceptorProvider) {
        return new HttpClientModule_ProvideAuthClientFactory(module, interceptorProvider);
    }

    public static OkHttpClient provideAuthClient(HttpClientModule instance, AuthTokenInterceptor interceptor) {
        // A null client from the module fails here with a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(instance.createAuthHttpClient(interceptor), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OkHttpClient get() {
        // Each get() asks the interceptor provider again.
        return provideAuthClient(module, interceptorProvider.get());
    }
}
