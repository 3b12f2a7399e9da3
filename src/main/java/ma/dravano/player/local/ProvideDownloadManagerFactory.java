package ma.dravano.player.local;

import android.content.Context;

import f.b.a.b.i1.h_2;
import f.b.a.b.i1.o_2;
import f.b.a.b.i1.u;
import g.c.d_2;
import g.c.g_2;

/**
 * Wires the context, index and downloader into a manager limited to one download at a time with a
 * minimum retry count of two.
 */
public final class ProvideDownloadManagerFactory implements d_2<o_2> {
  private final PlayerModule module;

  private final j.a.a<Context> contextProvider;

  private final j.a.a<h_2> downloadIndexProvider;

  private final j.a.a<u> downloaderProvider;

  public ProvideDownloadManagerFactory(PlayerModule module,
      j.a.a<Context> contextProvider, j.a.a<h_2> downloadIndexProvider,
      j.a.a<u> downloaderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.downloadIndexProvider = downloadIndexProvider;
    this.downloaderProvider = downloaderProvider;
  }

  @Override
  public o_2 get() {
    // Every get builds a new manager, index and downloader; sharing one manager is up to the
    // caller.
    return provideDownloadManager(module, contextProvider.get(), downloadIndexProvider.get(), downloaderProvider.get());
  }

  public static ProvideDownloadManagerFactory create(PlayerModule module,
      j.a.a<Context> contextProvider, j.a.a<h_2> downloadIndexProvider,
      j.a.a<u> downloaderProvider) {
    return new ProvideDownloadManagerFactory(module, contextProvider, downloadIndexProvider, downloaderProvider);
  }

  /**
   * Argument order follows PlayerModule.createDownloadManager: context, index, downloader.
   */
  public static o_2 provideDownloadManager(PlayerModule instance, Context context,
      h_2 downloadIndex, u downloaderHelper) {
    o_2 downloadManager = instance.createDownloadManager(context, downloadIndex, downloaderHelper);
    g_2.a(downloadManager, "Cannot return null from a non-@Nullable @Provides method");
    return downloadManager;
  }
}
