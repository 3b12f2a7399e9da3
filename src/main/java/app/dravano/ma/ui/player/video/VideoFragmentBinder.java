/*
 * Injects a presenter by writing it directly into the fragment's presenter field.
 */
package app.dravano.ma.ui.player.video;

public final class VideoFragmentBinder {
    public static void setPresenter(PodcastVideoPlayerFragment fragment, VideoPlayerPresenter presenter) {
        fragment.presenter = presenter;
    }
}
