/*
 * Dagger factory for the OkHttp-backed HttpDataSource.Factory. get resolves an OkHttpClient from
 * one provider and the user-agent string from another. The static method then builds the factory
 * with DataSourceModule.createOkHttpDataSource and throws a NullPointerException if the module
 * returns null.
 */
package app.dravano.main;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class PrimaryHttpDataSourceProvider implements Factory<HttpDataSource.Factory> {
    private final DataSourceModule module;

    private final Provider<OkHttpClient> clientProvider;

    private final Provider<String> stringProvider;

    public PrimaryHttpDataSourceProvider(DataSourceModule module, Provider<OkHttpClient> clientProvider, Provider<String> provider) {
        this.module = module;
        this.clientProvider = clientProvider;
        stringProvider = provider;
    }

    public static PrimaryHttpDataSourceProvider create(DataSourceModule module, Provider<OkHttpClient> clientProvider, Provider<String> provider) {
        return new PrimaryHttpDataSourceProvider(module, clientProvider, provider);
    }

    /**
     * Static, so the same null-checked creation can run without building a provider instance.
     */
    public static HttpDataSource.Factory provideOkHttpDataSource(DataSourceModule instance, OkHttpClient client, String appName) {
        return Preconditions.checkNotNull(
                instance.createOkHttpDataSource(client, appName),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public HttpDataSource.Factory get() {
        // Java evaluates arguments left to right, so the client is resolved before the string.
        // Each call asks both providers again and returns a new factory.
        return provideOkHttpDataSource(module, clientProvider.get(), stringProvider.get());
    }
}
