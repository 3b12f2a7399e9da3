/*
 * Dagger factory that supplies the DownloadManager by combining a Context, the
 * DefaultDownloadIndex and a CacheDataSource.Factory through PlayerModule.createDownloadManager.
 * The resulting manager runs one download at a time with at least two retries, as set in the
 * module. Its three dependencies are pulled from providers only inside get(), in the order
 * context, index, data-source factory.
 */
package ma.dravano.player.local;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import javax.inject.Provider;

public final class ProvideDownloadManagerFactory implements Factory<DownloadManager> {
  private final PlayerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DefaultDownloadIndex> downloadIndexProvider;

  /**
   * The data-source factory supplied here becomes the DefaultDownloaderFactory's source, so
   * downloaded bytes land in whatever cache it was built with.
   */
  private final Provider<CacheDataSource.Factory> downloaderProvider;

  public ProvideDownloadManagerFactory(PlayerModule module,
      Provider<Context> contextProvider, Provider<DefaultDownloadIndex> downloadIndexProvider,
      Provider<CacheDataSource.Factory> downloaderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.downloadIndexProvider = downloadIndexProvider;
    this.downloaderProvider = downloaderProvider;
  }

  @Override
  public DownloadManager get() {
    return provideDownloadManager(module, contextProvider.get(), downloadIndexProvider.get(), downloaderProvider.get());
  }

  public static ProvideDownloadManagerFactory create(PlayerModule module,
      Provider<Context> contextProvider, Provider<DefaultDownloadIndex> downloadIndexProvider,
      Provider<CacheDataSource.Factory> downloaderProvider) {
    return new ProvideDownloadManagerFactory(module, contextProvider, downloadIndexProvider, downloaderProvider);
  }

  public static DownloadManager provideDownloadManager(PlayerModule instance, Context context,
      DefaultDownloadIndex downloadIndex, CacheDataSource.Factory downloaderHelper) {
    DownloadManager downloadManager = instance.createDownloadManager(context, downloadIndex, downloaderHelper);
    // A null manager triggers NullPointerException with this message.
    Preconditions.checkNotNull(downloadManager, "Cannot return null from a non-@Nullable @Provides method");
    return downloadManager;
  }
}
