/*
 * Runnable that calls onInitialized on one listener; the controller posts these after it sets its
 * prepared flag.
 */
package app.dravano.ma.ui.player.video;

final class InitializedNotifier implements Runnable {
    final VideoPlayerControls listener;

    InitializedNotifier(VideoPlayerControls listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onInitialized();
    }
}
