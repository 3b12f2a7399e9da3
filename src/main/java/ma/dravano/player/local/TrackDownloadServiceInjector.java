/*
 * Static setters that write the DownloadTracker, the ExoPlayer DownloadManager and the
 * OfflineManager into fields of a TrackDownloadService. They assign the fields directly, so these
 * fields stay unset until the matching method is called.
 */
package ma.dravano.player.local;

public final class TrackDownloadServiceInjector {
  public static void injectDownloadListener(TrackDownloadService instance,
      DownloadTracker downloadListener) {
    // The DownloadTracker passed as downloadListener is stored in the progressTracker field.
    instance.progressTracker = downloadListener;
  }

  public static void injectDownloadManager(TrackDownloadService instance, com.google.android.exoplayer2.offline.DownloadManager downloadManager) {
    instance.downloadManager = downloadManager;
  }

  public static void injectDownloadSession(TrackDownloadService instance,
      OfflineManager offlineManager) {
    instance.offlineManager = offlineManager;
  }
}
