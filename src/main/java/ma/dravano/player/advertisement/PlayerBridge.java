package ma.dravano.player.advertisement;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * Receives callbacks from the player page's JavaScript and re-posts them to the main thread, since
 * interface methods run on a background thread.
 */
public final class PlayerBridge {

    private final Handler handler;
    private PlayerBridgeListener listener;

    public PlayerBridge() {
        handler = new Handler(Looper.getMainLooper());
    }

    private final void notifyDuration(int duration) {
        handler.post(new Runnable() {
            @Override
            public final void run() {
                // The listener is read when the post runs, so one set or cleared in between takes
                // effect.
                PlayerBridgeListener listener = getListener();
                if (listener != null) {
                    listener.onDurationChanged(duration);
                }

            }
        });
    }

    private final void notifyError() {
        handler.post(new Runnable() {
            @Override
            public final void run() {
                PlayerBridgeListener listener = getListener();
                if (listener != null) {
                    listener.onError();
                }

            }
        });
    }

    public final PlayerBridgeListener getListener() {
        return listener;
    }

    public final void setListener(PlayerBridgeListener listener) {
        this.listener = listener;
    }

    /**
     * Called by the web view client on a page load error and reported like a player error.
     */
    public final void notifyNetworkError() {
        r.a.a.a("NetworkError");
        notifyError();
    }

    @JavascriptInterface
    public final void onBuffer(boolean buffering) {
        r.a.a.a("onBuffering");

        handler.post(new Runnable() {
            @Override
            public final void run() {
                PlayerBridgeListener listener = getListener();
                if (listener != null) {
                    listener.onBufferingChanged(buffering);
                }

            }
        });
    }

    @JavascriptInterface
    public final void sendCurrentDuration(float duration) {
        // Fractional seconds are truncated, e.g. 14.9 becomes 14.
        notifyDuration((int) duration);
    }

    @JavascriptInterface
    public final void sendEnded() {
        r.a.a.a("Ended");
        handler.post(new Runnable() {
            @Override
            public final void run() {
                PlayerBridgeListener listener = getListener();
                if (listener != null) {
                    listener.onStateChanged(PlayerState.ended());
                }
            }
        });
    }

    @JavascriptInterface
    public final void sendError() {
        r.a.a.a("Error");

        notifyError();
    }

    @JavascriptInterface
    public final void sendInitialized() {
        r.a.a.a("Init");

        handler.post(new Runnable() {
            @Override
            public final void run() {
                PlayerBridgeListener listener = getListener();
                if (listener != null) {
                    listener.onStateChanged(PlayerState.initialized());
                }

            }
        });
    }

    @JavascriptInterface
    public final void sendPaused() {
        r.a.a.a("Paused");

        handler.post(new Runnable() {
            @Override
            public final void run() {
                PlayerBridgeListener listener = getListener();
                if (listener != null) {
                    listener.onStateChanged(PlayerState.paused());
                }
            }
        });
    }

    @JavascriptInterface
    public final void sendPlaying() {
        r.a.a.a("Playing");
        handler.post(new Runnable() {
            @Override
            public final void run() {
                PlayerBridgeListener listener = getListener();
                if (listener != null) {
                    listener.onStateChanged(PlayerState.playing());
                }
            }
        });
    }

    @JavascriptInterface
    public final void sendReady() {
        r.a.a.a("Ready");
        handler.post(new Runnable() {
            @Override
            public final void run() {
                PlayerBridgeListener listener = getListener();
                if (listener != null) {
                    listener.onStateChanged(PlayerState.ready());
                }
            }
        });
    }
}
