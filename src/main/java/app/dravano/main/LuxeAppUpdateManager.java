package app.dravano.main;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * The in-app update through the Play app-update library, reported to one {@link ServiceCallback}:
 * {@code onUpdateFlowReady} hands over the manager, the update and its type so the screen starts the
 * update flow; {@code onUpdateDownloading} while the update downloads; {@code onUpdateDownloaded} once it is downloaded and
 * can be installed; {@code onUpdateUnavailable} when no in-app update can be had, so the store is the way.
 */
public class LuxeAppUpdateManager implements InstallStateUpdatedListener {

    private final AppUpdateManager appUpdateManager;
    private ServiceCallback callback;
    /**
     * Keeps repeated startUpdate calls from registering this listener twice and lets release
     * unregister only once.
     */
    private boolean listening;

    public LuxeAppUpdateManager(Context context) {
        this(AppUpdateManagerFactory.create(context));
    }

    public LuxeAppUpdateManager(AppUpdateManager appUpdateManager) {
        this.appUpdateManager = appUpdateManager;
    }

    /**
     * Asks the store about an update. {@code newUpdate} true starts the flow for an update the
     * server recommends; false only resumes an update started earlier (downloaded or in progress).
     */
    public void startUpdate(ServiceCallback callback, boolean newUpdate) {
        // A later call replaces the callback; only the latest one hears results.
        this.callback = callback;
        if (!listening) {
            appUpdateManager.registerListener(this);
            listening = true;
        }
        // The answer comes asynchronously, so each listener reads the callback again: release may
        // have cleared it meanwhile.
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(info -> onUpdateInfo(info, newUpdate))
                .addOnFailureListener(e -> {
                    ServiceCallback current = this.callback;
                    // A failed query is reported only when a new update was asked for; a resume
                    // check fails silently.
                    if (current != null && newUpdate) {
                        current.onUpdateUnavailable();
                    }
                });
    }

    private void onUpdateInfo(AppUpdateInfo info, boolean newUpdate) {
        ServiceCallback current = this.callback;
        if (current == null) {
            return;
        }
        // A downloaded update is offered for install first, on resume as well as on a new request.
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            current.onUpdateDownloaded();
        } else if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            // An immediate update already started is resumed whatever newUpdate says.
            current.onUpdateFlowReady(appUpdateManager, info, AppUpdateType.IMMEDIATE);
        } else if (newUpdate && info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            // A new update goes through the flexible flow, which downloads while the app stays
            // usable.
            current.onUpdateFlowReady(appUpdateManager, info, AppUpdateType.FLEXIBLE);
        } else if (newUpdate) {
            // With newUpdate false and nothing to resume, no callback is called at all.
            current.onUpdateUnavailable();
        }
    }

    @Override
    public void onStateUpdate(InstallState state) {
        ServiceCallback current = this.callback;
        // Events arriving after release find no callback and are dropped.
        if (current == null) {
            return;
        }
        int status = state.installStatus();
        if (status == InstallStatus.DOWNLOADING) {
            current.onUpdateDownloading();
        } else if (status == InstallStatus.DOWNLOADED) {
            current.onUpdateDownloaded();
        } else if (status == InstallStatus.FAILED) {
            // Only a failure is reported among the remaining statuses; pending, installing,
            // canceled and the rest are ignored.
            current.onUpdateUnavailable();
        }
    }

    /** Installs a downloaded update (the app restarts). */
    public void completeUpdate() {
        appUpdateManager.completeUpdate();
    }

    /** Stops listening and forgets the callback. */
    public void release() {
        // Calling release twice is harmless.
        if (listening) {
            appUpdateManager.unregisterListener(this);
            listening = false;
        }
        callback = null;
    }
}
