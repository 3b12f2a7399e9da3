package ma.dravano.player.local;

import android.content.Context;

import java.io.File;

import g.c.d_2;
import g.c.g_2;

/**
 * Supplies the "download" path that ProvideCacheFactory expects as its File.
 */
public final class ProvideDownloadDirFactory implements d_2<File> {
  private final PlayerModule module;

  private final j.a.a<Context> contextProvider;

  public ProvideDownloadDirFactory(PlayerModule module, j.a.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    // Resolved per call, so a change in storage state shows up on the next get.
    return provideDownloadDir(module, contextProvider.get());
  }

  public static ProvideDownloadDirFactory create(PlayerModule module,
      j.a.a<Context> contextProvider) {
    return new ProvideDownloadDirFactory(module, contextProvider);
  }

  /**
   * May return a relative "download" path when external storage is unavailable.
   */
  public static File provideDownloadDir(PlayerModule instance, Context context) {
    File downloadDir = instance.getDownloadDir(context);
    g_2.a(downloadDir, "Cannot return null from a non-@Nullable @Provides method");
    return downloadDir;
  }
}
