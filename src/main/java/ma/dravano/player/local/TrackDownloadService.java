package ma.dravano.player.local;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import f.b.a.b.o1.k0;

import java.io.IOException;
import java.util.List;
import java.util.Random;

import app.auth.guard.AuthGuard;
import ma.dravano.player.DrawableRes;
import ma.dravano.player.StringRes;

/**
 * Foreground download service whose notification reports progress for the current downloads.
 */
public class TrackDownloadService extends f.b.a.b.i1.s {
    f.b.a.b.i1.o_2 downloadManager;
    DownloadTracker progressTracker;
    OfflineManager monitor;

    public TrackDownloadService() {
        super(1);
    }

    @Override
    protected f.b.a.b.i1.o_2 a() {
        // The tracker is registered each time the manager is requested, before the manager is
        // returned.
        downloadManager.a(progressTracker);
        return downloadManager;
    }


    @Override
    protected f.b.a.b.j1.b b() {

        return null;
    }

    @Override
    protected Notification a(List<f.b.a.b.i1.j_2> items) {

        return buildNotification(items);
    }

    @Override
    public void onCreate() {
        // Without the provider the service stops right away and skips the base setup.
        if (AuthGuard.requireProvider(this)) {
            super.onCreate();
        } else {
            stopSelf();
            return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (monitor != null) {
            // Playlists are synced after the downloads stop so they reflect the final download
            // state.
            monitor.syncPlaylists();
        }
        r.a.a.a("onDestroy");

    }

    @Override
    public void onTaskRemoved(Intent intent) {
        // Applies state 1 to every download, as the null id means all, before the service stops
        // with the removed task.
        downloadManager.a((String) null, 1);
        stopSelf();
        super.onTaskRemoved(intent);
    }

    private Notification buildNotification(List<f.b.a.b.i1.j_2> items) {

        f.b.a.b.i1.o_2 downloadManager = this.downloadManager;
        DownloadTracker downloadTracker = this.progressTracker;

        int activeCount = downloadTracker.getActiveDownloads();

        boolean removing = false;
        boolean hasProgress = false;
        boolean downloading = false;

        for (f.b.a.b.i1.j_2 item : items) {
            int itemState = item.b;
            // 5: removing; 2: downloading; 7: restarting
            if (itemState == 5) {
                removing = true;
            } else if (itemState == 7 || itemState == 2) {
                // Progress counts as known once any running item reports a positive value.
                hasProgress |= item.a() > 0L;
                downloading = true;
            }
        }

        String state = getString(removing ? StringRes.download_removing : StringRes.download_downloading);

        int failedDownloads = 0;
        f.b.a.b.i1.l_2 failedCursor = null;

        try {
            // 4: failed downloads
            failedCursor = downloadManager.b().a(new int[]{4});
            // If reading failed downloads throws, the count stays zero and the notification is
            // still built.
            failedDownloads = failedCursor.getCount();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (failedCursor != null) {
                failedCursor.close();
            }
        }
        int count = failedDownloads;

        // Example: 10 active, 3 still queued, 1 failed gives 6 completed, so 60 percent.
        int completedTasks = activeCount > 0 ? activeCount - this.downloadManager.a().size() - count : 0;
        int progress = 0;
        boolean indeterminate = true;

        if (downloading && activeCount > 0) {
            progress = completedTasks * 100 / activeCount;
            // With no item progress, the bar stays indeterminate until completed tasks make the
            // percentage positive.
            indeterminate = hasProgress ? false : progress <= 0;
        }

        androidx.core.app.j_2.e_2 builder = new androidx.core.app.j_2.e_2(this, "notification_channel_download");
        builder.e(DrawableRes.dravano);

        builder.c(false);
        builder.b(state);
        builder.f(1);

        builder.a(createContentIntent());
        builder.a(100, progress, indeterminate);
        if (!items.isEmpty()) {
            // The first item's data bytes, when present, are decoded into the big text style for
            // the notification.
            byte[] bytes = items.get(0).a.j;
            if (bytes != null && bytes.length > 0) {
                androidx.core.app.j_2.c_2 style = new androidx.core.app.j_2.c_2();
                style.a(k0.a(bytes));
                builder.a(style);
            }
        }
        if (!removing) {
            builder.a((CharSequence) (completedTasks + " out of " + activeCount + "(" + progress + "%)"));
        }
        return builder.a();

    }


    private PendingIntent createContentIntent() {
        // A random request code keeps each pending intent separate from ones made earlier.
        return PendingIntent.getActivity(this, new Random().nextInt(), new Intent("ma.dravano.player.action_dashboard_ui").putExtra("selected_position", 1), PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
