/*
 * Receives player events from the JavaScript of the Vimeo page, where VimeoPlayerView registers
 * this object, and reposts each one to the main thread before calling the PlayerBridgeListener.
 * WebView invokes @JavascriptInterface methods on a background thread, so the posting keeps every
 * listener call on the main thread. State events map to PlayerState values through onStateChanged,
 * while position, buffering and errors use their own callbacks. Script errors and network errors
 * from the WebView client both end in the listener's onError.
 */
package ma.dravano.player.advertisement;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

public final class PlayerBridge {

    private final Handler handler;
    private PlayerBridgeListener listener;

    public PlayerBridge() {
        // Posts always go to the main thread, whatever thread built the bridge.
        handler = new Handler(Looper.getMainLooper());
    }

    private final void notifyDuration(int duration) {
        handler.post(new Runnable() {
            @Override
            public final void run() {
                // The listener is read when the task runs, not when it was posted, so a listener
                // that is null at that point drops the event.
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
     * Not exposed to JavaScript; PlayerWebViewClient calls it for main-frame load errors, and it
     * ends in the same onError as sendError.
     */
    public final void notifyNetworkError() {
        timber.log.Timber.d("NetworkError");
        notifyError();
    }

    @JavascriptInterface
    public final void onBuffer(boolean buffering) {
        timber.log.Timber.d("onBuffering");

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
        // The float is truncated, so 12.9 seconds becomes 12, unlike the rounding on the ExoPlayer
        // path.
        notifyDuration((int) duration);
    }

    @JavascriptInterface
    public final void sendEnded() {
        timber.log.Timber.d("Ended");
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
        timber.log.Timber.d("Error");

        notifyError();
    }

    @JavascriptInterface
    public final void sendInitialized() {
        timber.log.Timber.d("Init");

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
        timber.log.Timber.d("Paused");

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
        timber.log.Timber.d("Playing");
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
        timber.log.Timber.d("Ready");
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
