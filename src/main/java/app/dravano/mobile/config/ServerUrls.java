package app.dravano.mobile.config;

/**
 * Fixed endpoints; both values end with a slash.
 */
public final class ServerUrls {

    public final String getApiServerUrl() {
        return "https://api.streaming-host.example/";
    }

    public final String getSocketServerUrl() {
        return "https://sio.streaming-host.example/";
    }
}
