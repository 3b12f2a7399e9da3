package ma.dravano.player.local;

import f.b.a.b.n1.e0.b;
import f.b.a.b.n1.k_2.a;
import g.c.d_2;
import g.c.g_2;

/**
 * Supplies the a factory that reads through the cache before falling back to upstream.
 */
public final class ProvideCacheDataSourceFactory implements d_2<a> {
  private final PlayerModule module;

  private final j.a.a<f.b.a.b.n1.w.b> upstreamProvider;

  private final j.a.a<b> cacheProvider;

  public ProvideCacheDataSourceFactory(PlayerModule module,
      j.a.a<f.b.a.b.n1.w.b> upstreamProvider, j.a.a<b> cacheProvider) {
    this.module = module;
    this.upstreamProvider = upstreamProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public a get() {
    // Upstream is fetched before the cache here, the reverse of ProvideDownloaderFactory.
    return provideCacheDataSourceFactory(module, upstreamProvider.get(), cacheProvider.get());
  }

  public static ProvideCacheDataSourceFactory create(PlayerModule module,
      j.a.a<f.b.a.b.n1.w.b> upstreamProvider, j.a.a<b> cacheProvider) {
    return new ProvideCacheDataSourceFactory(module, upstreamProvider, cacheProvider);
  }

  /**
   * Keeps the upstream-then-cache order of createCacheDataSourceFactory; swapping the two
   * arguments would not compile since their types differ.
   */
  public static a provideCacheDataSourceFactory(PlayerModule instance,
      f.b.a.b.n1.w.b upstreamDataSourceFactory, b cache) {
    a cacheDataSourceFactory = instance.createCacheDataSourceFactory(upstreamDataSourceFactory, cache);
    g_2.a(cacheDataSourceFactory, "Cannot return null from a non-@Nullable @Provides method");
    return cacheDataSourceFactory;
  }
}
