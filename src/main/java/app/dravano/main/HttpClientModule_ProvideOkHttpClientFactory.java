/*
 * Supplies the main API OkHttpClient. get() resolves four providers (an AuthInterceptor, the
 * Cache, a RetryInterceptor and a TokenAuthenticator) and hands them to the module's
 * createRetryingHttpClient through the static provideOkHttpClient. The module builds the client;
 * this class only gathers the dependencies and rejects a null result.
 */
package app.dravano.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ma.dravano.rest.AuthInterceptor;
import ma.dravano.rest.TokenAuthenticator;
import ma.dravano.rest.interceptor.RetryInterceptor;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Builds the main API client: cache, retry, auth interceptor and token authenticator.
 * A new instance on every get(); scoping is left to the component.
 */
public final class HttpClientModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final HttpClientModule module;
    private final Provider<AuthInterceptor> authInterceptorProvider;
    /**
     * The API client factory takes the same Cache type. Whether both clients write to one cache
     * depends on how the component scopes that binding.
     */
    private final Provider<Cache> cacheProvider;
    private final Provider<RetryInterceptor> retryInterceptorProvider;
    private final Provider<TokenAuthenticator> tokenAuthenticatorProvider;

    public HttpClientModule_ProvideOkHttpClientFactory(HttpClientModule module, Provider<AuthInterceptor> authInterceptorProvider, Provider<Cache> cacheProvider, Provider<RetryInterceptor> retryInterceptorProvider, Provider<TokenAuthenticator> tokenAuthenticatorProvider) {
        this.module = module;
        this.authInterceptorProvider = authInterceptorProvider;
        this.cacheProvider = cacheProvider;
        this.retryInterceptorProvider = retryInterceptorProvider;
        this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
    }

    public static HttpClientModule_ProvideOkHttpClientFactory create(HttpClientModule module, Provider<AuthInterceptor> authInterceptorProvider, Provider<Cache> cacheProvider, Provider<RetryInterceptor> retryInterceptorProvider, Provider<TokenAuthenticator> tokenAuthenticatorProvider) {
        return new HttpClientModule_ProvideOkHttpClientFactory(module, authInterceptorProvider, cacheProvider, retryInterceptorProvider, tokenAuthenticatorProvider);
    }

    public static OkHttpClient provideOkHttpClient(HttpClientModule instance, AuthInterceptor authInterceptor, Cache cache, RetryInterceptor retryInterceptor, TokenAuthenticator tokenAuthenticator) {
        // A null from createRetryingHttpClient throws NullPointerException with this message as
        // soon as the client is requested, rather than failing later when the client is used.
        return Preconditions.checkNotNull(instance.createRetryingHttpClient(authInterceptor, cache, retryInterceptor, tokenAuthenticator), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OkHttpClient get() {
        // The four providers are asked in argument order on each call, so the component's scoping
        // of each one decides whether the interceptors, cache and authenticator are shared between
        // clients.
        return provideOkHttpClient(module, authInterceptorProvider.get(), cacheProvider.get(), retryInterceptorProvider.get(), tokenAuthenticatorProvider.get());
    }
}
