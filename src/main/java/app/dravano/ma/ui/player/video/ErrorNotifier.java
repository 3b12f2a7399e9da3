/*
 * Runnable that calls onError on one listener, created per listener whenever the controller
 * reports a playback or network error.
 */
package app.dravano.ma.ui.player.video;

final class ErrorNotifier implements Runnable {
    final VideoPlayerControls listener;

    ErrorNotifier(VideoPlayerControls listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onError();
    }
}
