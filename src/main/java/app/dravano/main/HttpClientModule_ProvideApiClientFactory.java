/*
 * Supplies an OkHttpClient by passing a CacheInterceptor and a Cache to the module's
 * createCachedHttpClient. get() resolves both providers on each call and goes through the static
 * provideApiClient. Code that already holds the instances can call provideApiClient directly.
 */
package app.dravano.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ma.dravano.rest.interceptor.CacheInterceptor;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Builds the cached client that falls back to the cache when the network fails.
 * A new instance on every get(); scoping is left to the component.
 */
public final class HttpClientModule_ProvideApiClientFactory implements Factory<OkHttpClient> {
    private final HttpClientModule module;
    /**
     * Both providers are asked again on every get(), so the component's scoping of these bindings
     * decides whether separate clients share one interceptor and one cache.
     */
    private final Provider<CacheInterceptor> cacheInterceptorProvider;
    private final Provider<Cache> cacheProvider;

    public HttpClientModule_ProvideApiClientFactory(HttpClientModule module, Provider<CacheInterceptor> cacheInterceptorProvider, Provider<Cache> cacheProvider) {
        this.module = module;
        this.cacheInterceptorProvider = cacheInterceptorProvider;
        this.cacheProvider = cacheProvider;
    }

    public static HttpClientModule_ProvideApiClientFactory create(HttpClientModule module, Provider<CacheInterceptor> cacheInterceptorProvider, Provider<Cache> cacheProvider) {
        return new HttpClientModule_ProvideApiClientFactory(module, cacheInterceptorProvider, cacheProvider);
    }

    public static OkHttpClient provideApiClient(HttpClientModule instance, CacheInterceptor cacheInterceptor, Cache cache) {
        // If the module returns null, checkNotNull throws NullPointerException with this message
        // instead of handing null to the injection site.
        return Preconditions.checkNotNull(instance.createCachedHttpClient(cacheInterceptor, cache), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OkHttpClient get() {
        return provideApiClient(module, cacheInterceptorProvider.get(), cacheProvider.get());
    }
}
