package app.dravano.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Builds the plain client the socket connection uses.
 * A new instance on every get(); scoping is left to the component.
 */
public final class HttpClientModule_ProvideSocketClientFactory implements Factory<OkHttpClient> {
    private final HttpClientModule module;

    public HttpClientModule_ProvideSocketClientFactory(HttpClientModule module) {
        this.module = module;
    }

    public static HttpClientModule_ProvideSocketClientFactory create(HttpClientModule module) {
        return new HttpClientModule_ProvideSocketClientFactory(module);
    }

    public static OkHttpClient provideSocketClient(HttpClientModule instance) {
        // Needs nothing but the module; a null client fails here with a NullPointerException.
        return Preconditions.checkNotNull(instance.createDefaultHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OkHttpClient get() {
        // Each get() builds another client.
        return provideSocketClient(module);
    }
}
