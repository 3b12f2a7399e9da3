/*
 * Wraps one listener's onError call as a Runnable that PlayerBridge posts to the main thread.
 */
package app.dravano.media.ui.player.liveBroadcast;

final class ErrorTask implements Runnable {
    final PlaybackListener listener;

    ErrorTask(PlaybackListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onError();
    }
}
