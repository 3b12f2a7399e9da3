/*
 * Dagger factory for a second OkHttp-backed HttpDataSource.Factory, built by
 * createOkHttpDataSourceAlt. That method has the same body as the one the primary factory uses, so
 * the two results differ only in the client and string their providers supply. get resolves both
 * providers and passes them to the static method, which throws a NullPointerException if the
 * module returns null.
 */
package app.dravano.main;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class SecondaryHttpDataSourceProvider implements Factory<HttpDataSource.Factory> {
    private final DataSourceModule module;

    private final Provider<OkHttpClient> clientProvider;

    private final Provider<String> stringProvider;

    public SecondaryHttpDataSourceProvider(DataSourceModule module, Provider<OkHttpClient> clientProvider, Provider<String> provider) {
        this.module = module;
        this.clientProvider = clientProvider;
        stringProvider = provider;
    }

    public static SecondaryHttpDataSourceProvider create(DataSourceModule module, Provider<OkHttpClient> clientProvider, Provider<String> provider) {
        return new SecondaryHttpDataSourceProvider(module, clientProvider, provider);
    }

    /**
     * The fixed message in the NullPointerException is the only hint that a null came from the
     * module rather than from a provider.
     */
    public static HttpDataSource.Factory provideOkHttpDataSourceAlt(DataSourceModule instance, OkHttpClient client, String appName) {
        return Preconditions.checkNotNull(
                instance.createOkHttpDataSourceAlt(client, appName),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public HttpDataSource.Factory get() {
        // The client is resolved first, then the string. Nothing is cached, so each call yields a
        // new factory.
        return provideOkHttpDataSourceAlt(module, clientProvider.get(), stringProvider.get());
    }
}
