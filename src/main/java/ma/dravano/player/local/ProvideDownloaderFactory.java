package ma.dravano.player.local;

import f.b.a.b.i1.u;
import f.b.a.b.n1.e0.b;
import g.c.d_2;
import g.c.g_2;

/**
 * Combines the cache and upstream source into the u helper used by the download manager.
 */
public final class ProvideDownloaderFactory implements d_2<u> {
  private final PlayerModule module;

  private final j.a.a<b> cacheProvider;

  private final j.a.a<f.b.a.b.n1.w.b> upstreamProvider;

  public ProvideDownloaderFactory(PlayerModule module, j.a.a<b> cacheProvider,
      j.a.a<f.b.a.b.n1.w.b> upstreamProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.upstreamProvider = upstreamProvider;
  }

  @Override
  public u get() {
    // Cache is fetched before upstream, matching the order of createDownloaderHelper's parameters.
    return provideDownloader(module, cacheProvider.get(), upstreamProvider.get());
  }

  public static ProvideDownloaderFactory create(PlayerModule module, j.a.a<b> cacheProvider,
      j.a.a<f.b.a.b.n1.w.b> upstreamProvider) {
    return new ProvideDownloaderFactory(module, cacheProvider, upstreamProvider);
  }

  /**
   * Static entry point with the same argument order as PlayerModule.createDownloaderHelper.
   */
  public static u provideDownloader(PlayerModule instance, b cache,
      f.b.a.b.n1.w.b upstreamDataSource) {
    u downloaderHelper = instance.createDownloaderHelper(cache, upstreamDataSource);
    g_2.a(downloaderHelper, "Cannot return null from a non-@Nullable @Provides method");
    return downloaderHelper;
  }
}
