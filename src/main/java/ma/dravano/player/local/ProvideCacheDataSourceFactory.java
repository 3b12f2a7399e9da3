/*
 * Dagger factory that supplies a DataSource.Factory reading from the shared Cache with an HTTP
 * upstream, by passing both dependencies to PlayerModule.createCacheDataSourceFactory. Each get()
 * resolves the two providers and calls the module again, so without scoping every request builds a
 * new factory object.
 */
package ma.dravano.player.local;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import javax.inject.Provider;

public final class ProvideCacheDataSourceFactory implements Factory<DataSource.Factory> {
  private final PlayerModule module;

  private final Provider<HttpDataSource.Factory> upstreamProvider;

  private final Provider<Cache> cacheProvider;

  public ProvideCacheDataSourceFactory(PlayerModule module,
      Provider<HttpDataSource.Factory> upstreamProvider, Provider<Cache> cacheProvider) {
    this.module = module;
    this.upstreamProvider = upstreamProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public DataSource.Factory get() {
    // Arguments go upstream first and cache second, matching the module method's order, which is
    // the reverse of ProvideDownloaderFactory's cache-first order.
    return provideCacheDataSourceFactory(module, upstreamProvider.get(), cacheProvider.get());
  }

  public static ProvideCacheDataSourceFactory create(PlayerModule module,
      Provider<HttpDataSource.Factory> upstreamProvider, Provider<Cache> cacheProvider) {
    return new ProvideCacheDataSourceFactory(module, upstreamProvider, cacheProvider);
  }

  public static DataSource.Factory provideCacheDataSourceFactory(PlayerModule instance,
      HttpDataSource.Factory upstreamDataSourceFactory, Cache cache) {
    DataSource.Factory cacheDataSourceFactory = instance.createCacheDataSourceFactory(upstreamDataSourceFactory, cache);
    // A null result raises NullPointerException with this message rather than injecting null.
    Preconditions.checkNotNull(cacheDataSourceFactory, "Cannot return null from a non-@Nullable @Provides method");
    return cacheDataSourceFactory;
  }
}
