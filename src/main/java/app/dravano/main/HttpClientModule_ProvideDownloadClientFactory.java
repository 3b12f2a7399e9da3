/*
 * Supplies the download OkHttpClient by passing an AuthInterceptor and a TokenAuthenticator to the
 * module's createInterceptedHttpClient. get() pulls both from their providers on every call and
 * delegates to the static provideDownloadClient. Callers that already hold the two objects can use
 * provideDownloadClient without the factory.
 */
package app.dravano.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ma.dravano.rest.AuthInterceptor;
import ma.dravano.rest.TokenAuthenticator;

import okhttp3.OkHttpClient;

/**
 * Builds the media download client with the same credentials as the API client and no cache.
 * A new instance on every get(); scoping is left to the component.
 */
public final class HttpClientModule_ProvideDownloadClientFactory implements Factory<OkHttpClient> {
    private final HttpClientModule module;
    /**
     * The stream and main API factories take providers of these same two types.
     */
    private final Provider<AuthInterceptor> authInterceptorProvider;
    private final Provider<TokenAuthenticator> tokenAuthenticatorProvider;

    public HttpClientModule_ProvideDownloadClientFactory(HttpClientModule module, Provider<AuthInterceptor> authInterceptorProvider, Provider<TokenAuthenticator> tokenAuthenticatorProvider) {
        this.module = module;
        this.authInterceptorProvider = authInterceptorProvider;
        this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
    }

    public static HttpClientModule_ProvideDownloadClientFactory create(HttpClientModule module, Provider<AuthInterceptor> authInterceptorProvider, Provider<TokenAuthenticator> tokenAuthenticatorProvider) {
        return new HttpClientModule_ProvideDownloadClientFactory(module, authInterceptorProvider, tokenAuthenticatorProvider);
    }

    public static OkHttpClient provideDownloadClient(HttpClientModule instance, AuthInterceptor authInterceptor, TokenAuthenticator tokenAuthenticator) {
        // createInterceptedHttpClient must not return null: checkNotNull turns a null into a
        // NullPointerException that carries this message.
        return Preconditions.checkNotNull(instance.createInterceptedHttpClient(authInterceptor, tokenAuthenticator), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OkHttpClient get() {
        // The interceptor is resolved before the authenticator, which matches the argument order
        // of provideDownloadClient.
        return provideDownloadClient(module, authInterceptorProvider.get(), tokenAuthenticatorProvider.get());
    }
}
