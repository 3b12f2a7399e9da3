/*
 * Callbacks from an ad player for audio-focus changes, player readiness, playback start and end,
 * position, buffering and errors.
 */
package ma.dravano.player.advertisement;

public interface AdvertisementListener {
    void onFocusLost();

    void onTransientFocusLost();

    void onResumeRequested();

    void onPlayerReady(Object player);

    void onPlaybackStarted();

    void onPlaybackEnded();

    void onDurationChanged(int duration);

    void onBufferingChanged(boolean isBuffering);

    void onError();
}
