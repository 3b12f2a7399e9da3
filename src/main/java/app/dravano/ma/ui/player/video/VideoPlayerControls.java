package app.dravano.ma.ui.player.video;

/**
 * Player events the presenter reacts to.
 */
public interface VideoPlayerControls {
    void onPaused();
    void onReady();
    void onInitialized();
    void onTrackChanged();
    void onBufferingChanged(boolean buffering);
    void onEnded();
    void onStopped();
}
