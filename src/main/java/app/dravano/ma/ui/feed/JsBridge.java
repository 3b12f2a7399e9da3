package app.dravano.ma.ui.feed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import timber.log.Timber;

/**
 * The object the feed's web video page (raw/feed_vimeo_player) calls, as "FeedPlayerBridge": each
 * event reaches the {@link PlayerControl} on the main thread; none once the control is cleared.
 */
public final class JsBridge {

    /**
     * Calls from the page arrive on the WebView's own thread, not on the main thread. Each event
     * is posted to the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * volatile: the control can be set or cleared from outside the main thread, while the posted
     * events read it.
     */
    private volatile PlayerControl playerControl;
    /**
     * started is read and written only inside posted events, so only on the main thread. It is
     * never reset, so each bridge reports one start.
     */
    private boolean started;

    public void setPlayerControl(PlayerControl playerControl) {
        this.playerControl = playerControl;
    }

    private void post(java.util.function.Consumer<PlayerControl> event) {
        mainHandler.post(() -> {
            // The control is read once, when the event runs. An event posted before the control
            // was cleared is then dropped.
            PlayerControl control = playerControl;
            if (control != null) {
                event.accept(control);
            }
        });
    }

    @JavascriptInterface
    public void sendReady() {
        Timber.d("Feed player ready");
        post(control -> {
            control.onWebPlayerReady();
            control.syncPlayback();
        });
    }

    @JavascriptInterface
    public void sendPlaying() {
        post(control -> {
            // Only the first start counts: the view pauses it when it should not play by itself.
            if (!started) {
                started = true;
                control.onVideoStarted();
            }
            control.onBufferingChanged(false);
        });
    }

    @JavascriptInterface
    public void onBuffer(boolean buffering) {
        post(control -> control.onBufferingChanged(buffering));
    }

    @JavascriptInterface
    public void sendCurrentDuration(float seconds) {
        // Seconds are rounded to the nearest whole one: 12.4 gives 12, 12.5 gives 13.
        post(control -> control.onDurationChange(Math.round(seconds)));
    }

    @JavascriptInterface
    public void sendEnded() {
        post(PlayerControl::showThumbnail);
    }

    @JavascriptInterface
    public void sendError() {
        Timber.d("Feed player error");
        post(PlayerControl::showThumbnail);
    }

    /** The page itself failed to load. */
    public void onLoadError() {
        post(PlayerControl::showThumbnail);
    }
}
