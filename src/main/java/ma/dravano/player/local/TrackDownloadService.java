/*
 * Foreground ExoPlayer download service, passing 1 as its notification id, that runs only for a
 * logged-in user. onCreate records in baseCreated whether the base service started, and the later
 * lifecycle methods check that flag. The base class asks for the download manager, which registers
 * the progress tracker, and for a notification, which buildNotification assembles from download
 * states, the tracker's active count and the failed count in the download index.
 */
package ma.dravano.player.local;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.Scheduler;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.util.List;
import java.util.Random;

import app.auth.guard.AuthGuard;
import ma.dravano.player.DrawableRes;
import ma.dravano.player.StringRes;
import timber.log.Timber;

public class TrackDownloadService extends DownloadService {
    DownloadManager downloadManager;
    DownloadTracker progressTracker;
    OfflineManager offlineManager;
    /**
     * True only once super.onCreate has run; stays false when the login check fails.
     */
    private boolean baseCreated;

    public TrackDownloadService() {
        super(1);
    }

    @Override
    protected DownloadManager getDownloadManager() {
        // Registers the tracker for download events each time the base class asks for the manager.
        downloadManager.addListener(progressTracker);
        return downloadManager;
    }


    @Override
    protected Scheduler getScheduler() {

        // No scheduler is given, so nothing restarts the service for pending downloads after it
        // stops.
        return null;
    }

    @Override
    protected Notification getForegroundNotification(List<Download> items) {

        return buildNotification(items);
    }

    @Override
    public void onCreate() {
        if (AuthGuard.enforceLogin(this)) {
            super.onCreate();
            baseCreated = true;
        } else {
            stopSelf();
            return;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!baseCreated) {
            // START_NOT_STICKY keeps the system from recreating the service after it is killed.
            return START_NOT_STICKY;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (baseCreated) {
            super.onDestroy();
        }
        if (offlineManager != null) {
            // Runs even when the base service was never created, as long as the offline manager is
            // set.
            offlineManager.syncPlaylists();
        }
        Timber.d("onDestroy");

    }

    @Override
    public void onTaskRemoved(Intent intent) {
        // A null id applies the stop reason to every download, pausing them all before the service
        // stops.
        if (baseCreated) downloadManager.setStopReason((String) null, 1);
        stopSelf();
        super.onTaskRemoved(intent);
    }

    private Notification buildNotification(List<Download> items) {

        DownloadManager downloadManager = this.downloadManager;
        DownloadTracker downloadTracker = this.progressTracker;

        int activeCount = downloadTracker.getActiveDownloads();

        boolean removing = false;
        boolean hasProgress = false;
        boolean downloading = false;

        for (Download item : items) {
            int itemState = item.state;
            // 5: removing; 2: downloading; 7: restarting
            if (itemState == 5) {
                removing = true;
            } else if (itemState == 7 || itemState == 2) {
                // Any active item with downloaded bytes makes the progress bar determinate below.
                hasProgress |= item.getBytesDownloaded() > 0L;
                downloading = true;
            }
        }

        String state = getString(removing ? StringRes.download_removing : StringRes.download_downloading);

        int failedDownloads = 0;
        DownloadCursor failedCursor = null;

        try {
            // 4: failed downloads
            failedCursor = downloadManager.getDownloadIndex().getDownloads(new int[]{4});
            // Stays 0 when the index read fails, so failures then do not reduce the completed
            // count.
            failedDownloads = failedCursor.getCount();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (failedCursor != null) {
                failedCursor.close();
            }
        }
        int count = failedDownloads;

        // Example: 10 active, 3 current and 1 failed give 6 completed and progress 6 × 100 / 10 =
        // 60; with no active downloads both stay 0, avoiding division by zero.
        int completedTasks = activeCount > 0 ? activeCount - this.downloadManager.getCurrentDownloads().size() - count : 0;
        int progress = 0;
        boolean indeterminate = true;

        if (downloading && activeCount > 0) {
            progress = completedTasks * 100 / activeCount;
            // Indeterminate only while no bytes have arrived and progress is still 0.
            indeterminate = hasProgress ? false : progress <= 0;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "notification_channel_download");
        builder.setSmallIcon(DrawableRes.dravano);

        builder.setShowWhen(false);
        builder.setContentTitle(state);
        // 1 is NotificationCompat.VISIBILITY_PUBLIC, showing full content on the lock screen.
        builder.setVisibility(1);

        builder.setContentIntent(createContentIntent());
        builder.setProgress(100, progress, indeterminate);
        if (!items.isEmpty()) {
            // The first download's request data, decoded as UTF-8, becomes the expanded text;
            // empty or missing data leaves the default style.
            byte[] bytes = items.get(0).request.data;
            if (bytes != null && bytes.length > 0) {
                NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                style.bigText(Util.fromUtf8Bytes(bytes));
                builder.setStyle(style);
            }
        }
        if (!removing) {
            // Example text: "6 out of 10(60%)"; omitted while a removal is in progress.
            builder.setContentText((CharSequence) (completedTasks + " out of " + activeCount + "(" + progress + "%)"));
        }
        return builder.build();

    }


    private PendingIntent createContentIntent() {
        // A random request code makes each PendingIntent distinct, and FLAG_UPDATE_CURRENT
        // refreshes the extra when codes collide.
        return PendingIntent.getActivity(this, new Random().nextInt(), new Intent("ma.dravano.player.action_dashboard_ui").putExtra("selected_position", 1), PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
