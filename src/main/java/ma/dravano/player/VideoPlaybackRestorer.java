/*
 * Runs restoreState on the given manager. VideoPlaybackManagerFactory calls it for each new
 * instance.
 */
package ma.dravano.player;

public final class VideoPlaybackRestorer {
    public static void restore(VideoPlaybackManager videoPlaybackManager) {
        videoPlaybackManager.restoreState();
    }
}
