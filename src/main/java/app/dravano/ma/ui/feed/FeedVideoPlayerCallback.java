package app.dravano.ma.ui.feed;

/**
 * What a feed video player reports to the row that shows it.
 */
public interface FeedVideoPlayerCallback {
    /**
     * The video played to its end.
     */
    void onVideoEnded();

    /** The playback position, in whole seconds, so the row can resume there. */
    void onPositionChanged(int playbackPosition);

    /**
     * volumeOn is false when the player is muted.
     */
    void onVolumeChanged(boolean volumeOn);

    /** Sound is on for this player (each time its volume is applied with sound). */
    default void onSoundEnabled() {
    }
}
