/*
 * Callbacks that PlayerBridge delivers on the main thread as the page reports playback state.
 */
package app.dravano.media.ui.player.liveBroadcast;

public interface PlaybackListener {
    void onBuffering(boolean isBuffering);

    void onError();

    void onEnded();

    void onReady();

    void onPlaying();
}
