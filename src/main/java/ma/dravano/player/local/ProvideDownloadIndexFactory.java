package ma.dravano.player.local;

import f.b.a.b.b1.c_2;
import f.b.a.b.i1.h_2;
import g.c.d_2;
import g.c.g_2;

/**
 * Builds h_2 on top of whatever c_2 the injected provider returns.
 */
public final class ProvideDownloadIndexFactory implements d_2<h_2> {
  private final PlayerModule module;

  private final j.a.a<c_2> databaseProvider;

  public ProvideDownloadIndexFactory(PlayerModule module, j.a.a<c_2> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public h_2 get() {
    // Nothing is cached here; each get asks the database provider again and makes a new index.
    return provideDownloadIndex(module, databaseProvider.get());
  }

  public static ProvideDownloadIndexFactory create(PlayerModule module,
      j.a.a<c_2> databaseProvider) {
    return new ProvideDownloadIndexFactory(module, databaseProvider);
  }

  public static h_2 provideDownloadIndex(PlayerModule instance, c_2 databaseProvider) {
    h_2 downloadIndex = instance.createDownloadIndex(databaseProvider);
    g_2.a(downloadIndex, "Cannot return null from a non-@Nullable @Provides method");
    return downloadIndex;
  }
}
