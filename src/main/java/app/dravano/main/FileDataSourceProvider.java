/*
 * Dagger factory for the default-stack HttpDataSource.Factory. get reads a string from its
 * provider, which becomes the factory's user agent. It passes that string to
 * DataSourceModule.createFileDataSource through provideFileDataSource, which throws a
 * NullPointerException with a fixed message if the module returns null.
 */
package app.dravano.main;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FileDataSourceProvider implements Factory<HttpDataSource.Factory> {
    private final DataSourceModule module;

    private final Provider<String> stringProvider;

    public FileDataSourceProvider(DataSourceModule module, Provider<String> provider) {
        this.module = module;
        stringProvider = provider;
    }

    public static FileDataSourceProvider create(DataSourceModule module, Provider<String> provider) {
        return new FileDataSourceProvider(module, provider);
    }

    public static HttpDataSource.Factory provideFileDataSource(DataSourceModule instance, String appName) {
        return Preconditions.checkNotNull(
                instance.createFileDataSource(appName),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public HttpDataSource.Factory get() {
        // Each call asks the provider again and builds a new factory; this class caches nothing.
        return provideFileDataSource(module, stringProvider.get());
    }
}
