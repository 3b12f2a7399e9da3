package ma.dravano.player.local;

import java.io.File;

import f.b.a.b.b1.c_2;
import f.b.a.b.n1.e0.b;
import g.c.d_2;
import g.c.g_2;

/**
 * The File injected here is used as the cache directory, so it has to be the download folder, not
 * the actions folder.
 */
public final class ProvideCacheFactory implements d_2<b> {
  private final PlayerModule module;

  private final j.a.a<File> fileProvider;

  private final j.a.a<c_2> databaseProvider;

  public ProvideCacheFactory(PlayerModule module, j.a.a<File> fileProvider,
      j.a.a<c_2> databaseProvider) {
    this.module = module;
    this.fileProvider = fileProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public b get() {
    // Each get builds a new cache over the same directory.
    return provideCache(module, fileProvider.get(), databaseProvider.get());
  }

  public static ProvideCacheFactory create(PlayerModule module, j.a.a<File> fileProvider,
      j.a.a<c_2> databaseProvider) {
    return new ProvideCacheFactory(module, fileProvider, databaseProvider);
  }

  /**
   * downloadDir becomes the cache's storage root.
   */
  public static b provideCache(PlayerModule instance, File downloadDir, c_2 databaseProvider) {
    b cache = instance.createCache(downloadDir, databaseProvider);
    g_2.a(cache, "Cannot return null from a non-@Nullable @Provides method");
    return cache;
  }
}
