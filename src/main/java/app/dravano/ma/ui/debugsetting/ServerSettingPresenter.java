/*
 * Connects the stored server preferences to a View2 screen. attachView keeps the view and
 * immediately pushes the stored server type to it. saveServerSettings writes the choice and asks
 * the view to restart or close, and detachView clears the view. Every view callback is
 * null-checked, so a call made while detached shows nothing.
 */
package app.dravano.ma.ui.debugsetting;

import kotlin.jvm.internal.Intrinsics;

import app.dravano.ma.data.prefs.ServerPreferences;

public final class ServerSettingPresenter {
    private final ServerPreferences debugPreferences;
    private View2 view;

    public interface View2 {
        void restartApp();

        void closeScreen();

        void showServerType(int type);
    }

    public ServerSettingPresenter(ServerPreferences serverPreferences) {
        Intrinsics.checkParameterIsNotNull(serverPreferences, "debugPreferences");
        this.debugPreferences = serverPreferences;
    }

    public void detachView() {
        this.view = null;
    }

    public void attachView(View2 view2) {
        Intrinsics.checkParameterIsNotNull(view2, "view");
        this.view = view2;
        view2.showServerType(this.debugPreferences.getServerType());
    }

    /**
     * Example with stored type 1: saving type 1 only closes the screen; saving type 2 stores 2 and
     * restarts; saving type 3 stores both URLs and the type and restarts, even when 3 was already
     * stored.
     */
    public final void saveServerSettings(String apiServerUrl, String socketServerUrl, int serverType) {
        Intrinsics.checkParameterIsNotNull(apiServerUrl, "apiServerUrl");
        Intrinsics.checkParameterIsNotNull(socketServerUrl, "socketServerUrl");
        // Saving the unchanged live or dev type only closes the screen; custom URLs are stored
        // whenever they are saved.
        if (serverType != this.debugPreferences.getServerType() || serverType == 3) {
            // custom server urls are only stored for the "other" server type
            if (serverType == 3) {
                this.debugPreferences.setApiServerUrl(apiServerUrl);
                this.debugPreferences.setSocketServerUrl(socketServerUrl);
            }
            this.debugPreferences.setServerType(serverType);
            // When detached, the settings are still written but no restart happens.
            View2 view2 = this.view;
            if (view2 != null) {
                view2.restartApp();
                return;
            }
            return;
        }
        View2 view3 = this.view;
        if (view3 != null) {
            view3.closeScreen();
        }
    }

    public final void cancel() {
        View2 view2 = this.view;
        if (view2 != null) {
            view2.closeScreen();
        }
    }
}
