/*
 * Receives playback events from the player page's script and fans them out to registered
 * PlaybackListeners on the main thread. Methods the script invokes run off the main thread. So
 * each event is wrapped in a small task and posted to a main-looper Handler, once per listener. An
 * initialized flag tracks whether the page has reported setup: sendInitialized sets it, and it is
 * cleared by an error or when the last listener is removed.
 */
package app.dravano.media.ui.player.liveBroadcast;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class PlayerBridge {
    private boolean initialized;
    private boolean paused;
    private boolean buffering;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A set, so adding the same listener twice registers it once; the order in which listeners are
     * notified is unspecified.
     */
    private final HashSet<PlaybackListener> listeners = new HashSet<PlaybackListener>();

    public final boolean isInitialized() {
        return this.initialized;
    }

    public final boolean isPaused() {
        return this.paused;
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    public final boolean isBuffering() {
        return this.buffering;
    }

    public final void setBuffering(boolean buffering) {
        this.buffering = buffering;
    }

    public final void addListener(PlaybackListener playBackListener) {
        Intrinsics.checkParameterIsNotNull(playBackListener, "playBackListener");
        this.listeners.add(playBackListener);
    }

    public final void removeListener(PlaybackListener playBackListener) {
        Intrinsics.checkParameterIsNotNull(playBackListener, "playBackListener");
        this.listeners.remove(playBackListener);
        // Removing the last listener marks the bridge uninitialized, so isInitialized reads false
        // until sendInitialized runs again.
        if (this.listeners.isEmpty()) {
            this.initialized = false;
        }

    }

    @JavascriptInterface
    public final void onBuffer(boolean buffering) {
        Timber.d("onBuffering");

        for (PlaybackListener listener : this.listeners) {
            this.mainHandler.post(new BufferingTask(listener, buffering));
        }

    }

    @JavascriptInterface
    public final void sendReady() {
        Timber.d("Ready");

        for (PlaybackListener listener : this.listeners) {
            this.mainHandler.post(new ReadyTask(listener));
        }

    }

    @JavascriptInterface
    public final void sendPlaying() {
        Timber.d("Playing");

        for (PlaybackListener listener : this.listeners) {
            this.mainHandler.post(new PlayingTask(listener));
        }

    }

    @JavascriptInterface
    public final void sendInitialized() {
        Timber.d("Init");
        // Only the flag is set; no listener is told.
        this.initialized = true;
    }

    @JavascriptInterface
    public final void sendEnded() {
        Timber.d("Ended");

        for (PlaybackListener listener : this.listeners) {
            this.mainHandler.post(new EndedTask(listener));
        }

    }

    @JavascriptInterface
    public final void sendError() {
        Timber.d("Error");
        // Cleared before the tasks are posted, so a listener handling onError already sees
        // isInitialized as false.
        this.initialized = false;

        for (PlaybackListener listener : this.listeners) {
            this.mainHandler.post(new ErrorTask(listener));
        }

    }
}
