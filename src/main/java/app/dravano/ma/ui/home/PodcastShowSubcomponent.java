package app.dravano.ma.ui.home;

import app.dravano.ma.ui.podcast.show.PodcastShowFragment;

/**
 * Typed to PodcastShowFragment; the nested Factory uses the same fragment type.
 */
public interface PodcastShowSubcomponent extends g.b.b<PodcastShowFragment> {
    interface Factory extends g.b.b.a<PodcastShowFragment> {
    }
}
