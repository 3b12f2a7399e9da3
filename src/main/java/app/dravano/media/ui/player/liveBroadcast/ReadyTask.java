/*
 * Wraps one listener's onReady call as a Runnable that PlayerBridge posts to the main thread.
 */
package app.dravano.media.ui.player.liveBroadcast;

final class ReadyTask implements Runnable {
    final PlaybackListener listener;

    ReadyTask(PlaybackListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onReady();
    }
}
