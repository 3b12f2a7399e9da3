package app.dravano.ma.ui.home;

import app.dravano.ma.ui.player.video.PodcastVideoPlayerFragment;

/**
 * Typed to PodcastVideoPlayerFragment; the nested Factory uses the same fragment type.
 */
public interface PodcastVideoPlayerSubcomponent extends g.b.b<PodcastVideoPlayerFragment> {
    interface Factory extends g.b.b.a<PodcastVideoPlayerFragment> {
    }
}
