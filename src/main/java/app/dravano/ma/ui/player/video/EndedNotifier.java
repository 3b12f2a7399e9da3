/*
 * Runnable that calls onEnded on one listener; the controller posts one per registered listener
 * through its main-looper handler.
 */
package app.dravano.ma.ui.player.video;

final class EndedNotifier implements Runnable {
    final VideoPlayerControls listener;

    EndedNotifier(VideoPlayerControls listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onEnded();
    }
}
