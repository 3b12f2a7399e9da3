/*
 * Runnable that calls onReady on one listener, posted per listener when the controller reports the
 * ready state.
 */
package app.dravano.ma.ui.player.video;

final class ReadyNotifier implements Runnable {
    final VideoPlayerControls listener;

    ReadyNotifier(VideoPlayerControls listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onReady();
    }
}
