package ma.dravano.player.local;

/**
 * Member-injection helpers that assign dependencies straight into TrackDownloadService fields.
 */
public final class TrackDownloadServiceInjector {
  public static void injectDownloadListener(TrackDownloadService instance,
      DownloadTracker downloadListener) {
    instance.downloadListener = downloadListener;
  }

  public static void injectPlayer(TrackDownloadService instance, f.b.a.b.i1.o_2 player) {
    instance.player = player;
  }

  public static void injectDownloadSession(TrackDownloadService instance,
      OfflineManager downloadSession) {
    instance.downloadSession = downloadSession;
  }
}
