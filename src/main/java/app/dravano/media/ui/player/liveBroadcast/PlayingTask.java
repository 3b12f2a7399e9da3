/*
 * Wraps one listener's onPlaying call as a Runnable that PlayerBridge posts to the main thread.
 */
package app.dravano.media.ui.player.liveBroadcast;

final class PlayingTask implements Runnable {
    final PlaybackListener listener;

    PlayingTask(PlaybackListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onPlaying();
    }
}
