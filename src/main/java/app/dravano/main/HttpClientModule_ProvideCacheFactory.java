package app.dravano.main;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

/**
 * Builds the shared HTTP cache in the app's external files folder.
 * A new instance on every get(); scoping is left to the component.
 */
public final class HttpClientModule_ProvideCacheFactory implements Factory<Cache> {
    private final HttpClientModule module;
    private final Provider<Context> contextProvider;

    public HttpClientModule_ProvideCacheFactory(HttpClientModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static HttpClientModule_ProvideCacheFactory create(HttpClientModule module, Provider<Context> contextProvider) {
        return new HttpClientModule_ProvideCacheFactory(module, contextProvider);
    }

    public static Cache provideCache(HttpClientModule instance, Context context) {
        // Calls the module's own provideCache; a null cache fails here with a
        // NullPointerException.
        return Preconditions.checkNotNull(instance.provideCache(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Cache get() {
        // Each get() asks for the context again and builds another Cache.
        return provideCache(module, contextProvider.get());
    }
}
