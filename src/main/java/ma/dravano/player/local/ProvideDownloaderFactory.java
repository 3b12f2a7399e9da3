/*
 * Dagger factory that supplies the CacheDataSource.Factory used by downloads, built by
 * PlayerModule.createDownloaderHelper from the Cache and an HTTP upstream factory. Reads through
 * it check the cache first and fetch missing data from the upstream, so downloads fill the same
 * cache the factory was given.
 */
package ma.dravano.player.local;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import javax.inject.Provider;

public final class ProvideDownloaderFactory implements Factory<CacheDataSource.Factory> {
  private final PlayerModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<HttpDataSource.Factory> upstreamProvider;

  public ProvideDownloaderFactory(PlayerModule module, Provider<Cache> cacheProvider,
      Provider<HttpDataSource.Factory> upstreamProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.upstreamProvider = upstreamProvider;
  }

  @Override
  public CacheDataSource.Factory get() {
    // Cache goes first and upstream second here, the reverse of ProvideCacheDataSourceFactory;
    // both providers are resolved again on every get().
    return provideDownloader(module, cacheProvider.get(), upstreamProvider.get());
  }

  public static ProvideDownloaderFactory create(PlayerModule module, Provider<Cache> cacheProvider,
      Provider<HttpDataSource.Factory> upstreamProvider) {
    return new ProvideDownloaderFactory(module, cacheProvider, upstreamProvider);
  }

  public static CacheDataSource.Factory provideDownloader(PlayerModule instance, Cache cache,
      HttpDataSource.Factory upstreamDataSource) {
    CacheDataSource.Factory downloaderHelper = instance.createDownloaderHelper(cache, upstreamDataSource);
    // Rejects a null helper with NullPointerException rather than injecting null.
    Preconditions.checkNotNull(downloaderHelper, "Cannot return null from a non-@Nullable @Provides method");
    return downloaderHelper;
  }
}
