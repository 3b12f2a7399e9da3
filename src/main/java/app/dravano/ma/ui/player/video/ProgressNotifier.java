/*
 * Runnable that calls onProgress on one listener, posted per listener after the controller updates
 * positions or seeks.
 */
package app.dravano.ma.ui.player.video;

final class ProgressNotifier implements Runnable {
    final VideoPlayerControls listener;

    ProgressNotifier(VideoPlayerControls listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onProgress();
    }
}
