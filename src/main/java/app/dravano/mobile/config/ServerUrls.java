package app.dravano.mobile.config;

import app.dravano.ma.data.prefs.ServerPreferences;

/**
 * Fixed endpoints; both values end with a slash. A custom server (type 3) saved on the server
 * settings screen replaces them.
 */
public final class ServerUrls {
    private final ServerPreferences serverPreferences;

    public ServerUrls(ServerPreferences serverPreferences) {
        this.serverPreferences = serverPreferences;
    }

    public final String getApiServerUrl() {
        String url = serverPreferences.getApiServerUrl();
        return serverPreferences.getServerType() == 3 && url != null ? url : "https://api.streaming-host.example/";
    }

    public final String getSocketServerUrl() {
        String url = serverPreferences.getSocketServerUrl();
        return serverPreferences.getServerType() == 3 && url != null ? url : "https://sio.streaming-host.example/";
    }
}
