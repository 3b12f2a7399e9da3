/*
 * Supplies the stream OkHttpClient from an AuthInterceptor and a TokenAuthenticator through the
 * module's createSimpleHttpClient. get() asks both providers on every call and delegates to the
 * static provideStreamClient, which rejects a null client.
 */
package app.dravano.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ma.dravano.rest.AuthInterceptor;
import ma.dravano.rest.TokenAuthenticator;

import okhttp3.OkHttpClient;

/**
 * Builds the client the radio stream data source uses.
 * A new instance on every get(); scoping is left to the component.
 */
public final class HttpClientModule_ProvideStreamClientFactory implements Factory<OkHttpClient> {
    private final HttpClientModule module;
    /**
     * These are the same two dependency types the download factory takes. Here they go to
     * createSimpleHttpClient instead of createInterceptedHttpClient, so the two clients can be set
     * up differently.
     */
    private final Provider<AuthInterceptor> authInterceptorProvider;
    private final Provider<TokenAuthenticator> tokenAuthenticatorProvider;

    public HttpClientModule_ProvideStreamClientFactory(HttpClientModule module, Provider<AuthInterceptor> authInterceptorProvider, Provider<TokenAuthenticator> tokenAuthenticatorProvider) {
        this.module = module;
        this.authInterceptorProvider = authInterceptorProvider;
        this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
    }

    public static HttpClientModule_ProvideStreamClientFactory create(HttpClientModule module, Provider<AuthInterceptor> authInterceptorProvider, Provider<TokenAuthenticator> tokenAuthenticatorProvider) {
        return new HttpClientModule_ProvideStreamClientFactory(module, authInterceptorProvider, tokenAuthenticatorProvider);
    }

    public static OkHttpClient provideStreamClient(HttpClientModule instance, AuthInterceptor authInterceptor, TokenAuthenticator tokenAuthenticator) {
        // checkNotNull throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.createSimpleHttpClient(authInterceptor, tokenAuthenticator), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OkHttpClient get() {
        // The interceptor is resolved before the authenticator on every call.
        return provideStreamClient(module, authInterceptorProvider.get(), tokenAuthenticatorProvider.get());
    }
}
