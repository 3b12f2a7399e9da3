package app.dravano.main;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;

/**
 * Callbacks for player lifecycle events, and for the result of an app update check.
 */
public interface ServiceCallback {
    void onUpdateDownloading();

    void onUpdateDownloaded();

    void onUpdateUnavailable();

    void onUpdateFlowReady(AppUpdateManager updateManager, AppUpdateInfo appUpdateInfo, int updateType);
}
