/*
 * Captures a listener and a buffering flag so PlayerBridge can deliver onBuffering on the main
 * thread through a Handler post.
 */
package app.dravano.media.ui.player.liveBroadcast;

final class BufferingTask implements Runnable {
    final PlaybackListener listener;
    final boolean buffering;

    BufferingTask(PlaybackListener listener, boolean buffering) {
        this.listener = listener;
        this.buffering = buffering;
    }

    @Override
    public final void run() {
        this.listener.onBuffering(this.buffering);
    }
}
