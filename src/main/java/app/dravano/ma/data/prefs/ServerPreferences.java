/*
 * Persists the server choice: an int server type that defaults to 1, plus optional API and socket
 * URLs. ServerUrls reads them and uses a saved URL only when the type is 3 and that URL is
 * non-null.
 */
package app.dravano.ma.data.prefs;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class ServerPreferences {
    private final SharedPreferences preferences;

    public ServerPreferences(SharedPreferences sharedPreferences) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
        this.preferences = sharedPreferences;
    }

    public final int getServerType() {
        return this.preferences.getInt("luxe_server_type", 1);
    }

    /**
     * Uses commit() rather than apply(), so the type is on disk when this returns; the annotation
     * silences the lint warning about the blocking write.
     */
    @SuppressLint({"ApplySharedPref"})
    public final void setServerType(int serverType) {
        this.preferences.edit().putInt("luxe_server_type", serverType).commit();
    }

    public final String getApiServerUrl() {
        return this.preferences.getString("luxe_api_server_url", null);
    }

    public final String getSocketServerUrl() {
        return this.preferences.getString("luxe_socket_server_url", null);
    }

    /**
     * A null url is rejected by the Intrinsics check, so a saved URL can be replaced but not
     * cleared through these setters.
     */
    public final void setApiServerUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        this.preferences.edit().putString("luxe_api_server_url", url).apply();
    }

    public final void setSocketServerUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        this.preferences.edit().putString("luxe_socket_server_url", url).apply();
    }
}
