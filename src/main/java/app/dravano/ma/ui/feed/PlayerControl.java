package app.dravano.ma.ui.feed;

/**
 * What the feed's web video page drives through {@link JsBridge}: the player view that shows it.
 */
public interface PlayerControl {
    /** The page started playing. */
    void onVideoStarted();

    /** The page's playback position, in whole seconds. */
    void onDurationChange(int seconds);

    /**
     * true while the page waits for data. A playing event always sends false.
     */
    void onBufferingChanged(boolean buffering);

    /** The video can't be shown (ended, failed or the page did not load): show the still. */
    void showThumbnail();

    /** Apply the view's volume and play or pause state to the page. */
    void syncPlayback();

    /** The page's player is ready for commands. */
    void onWebPlayerReady();
}
