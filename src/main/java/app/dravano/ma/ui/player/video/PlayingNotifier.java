/*
 * Runnable that calls onPlaying on one listener, posted per listener when playback is reported as
 * actually playing.
 */
package app.dravano.ma.ui.player.video;

final class PlayingNotifier implements Runnable {
    final VideoPlayerControls listener;

    PlayingNotifier(VideoPlayerControls listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onPlaying();
    }
}
