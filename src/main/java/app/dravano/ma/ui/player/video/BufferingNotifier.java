/*
 * Runnable that hands one captured buffering flag to one VideoPlayerControls listener;
 * VideoPlaybackController posts one per registered listener to the main looper.
 */
package app.dravano.ma.ui.player.video;

final class BufferingNotifier implements Runnable {
    final VideoPlayerControls listener;
    final boolean buffering;

    BufferingNotifier(VideoPlayerControls listener, boolean buffering) {
        super();
        this.listener = listener;
        this.buffering = buffering;
    }

    @Override
    public final void run() {
        this.listener.onBufferingChanged(this.buffering);
    }
}
