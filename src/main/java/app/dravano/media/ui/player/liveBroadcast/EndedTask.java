/*
 * Wraps one listener's onEnded call as a Runnable that PlayerBridge posts to the main thread.
 */
package app.dravano.media.ui.player.liveBroadcast;

final class EndedTask implements Runnable {
    final PlaybackListener listener;

    EndedTask(PlaybackListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onEnded();
    }
}
