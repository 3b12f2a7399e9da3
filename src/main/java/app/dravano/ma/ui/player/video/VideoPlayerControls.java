/*
 * Playback events a listener receives: error, readiness, initialization, progress, buffering,
 * playing, end.
 */
package app.dravano.ma.ui.player.video;

public interface VideoPlayerControls {
    void onError();
    void onReady();
    void onInitialized();
    void onProgress();
    void onBufferingChanged(boolean buffering);
    void onPlaying();
    void onEnded();
}
