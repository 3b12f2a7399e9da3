/*
 * Dagger factory that supplies the "download" directory File, the folder createCache takes as the
 * cache root, by calling PlayerModule.getDownloadDir with a Context taken from its provider on
 * each get().
 */
package ma.dravano.player.local;

import android.content.Context;

import java.io.File;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideDownloadDirFactory implements Factory<File> {
  private final PlayerModule module;

  private final Provider<Context> contextProvider;

  public ProvideDownloadDirFactory(PlayerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideDownloadDir(module, contextProvider.get());
  }

  public static ProvideDownloadDirFactory create(PlayerModule module,
      Provider<Context> contextProvider) {
    return new ProvideDownloadDirFactory(module, contextProvider);
  }

  public static File provideDownloadDir(PlayerModule instance, Context context) {
    File downloadDir = instance.getDownloadDir(context);
    // Throws NullPointerException if the module yields null, so no null directory reaches
    // dependents.
    Preconditions.checkNotNull(downloadDir, "Cannot return null from a non-@Nullable @Provides method");
    return downloadDir;
  }
}
