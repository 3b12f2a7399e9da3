package app.dravano.ma.ui.home;

import app.dravano.ma.ui.podcast.PodcastHomeFragment;

/**
 * Typed to PodcastHomeFragment; the nested Factory uses the same fragment type.
 */
public interface PodcastHomeSubcomponent extends g.b.b<PodcastHomeFragment> {
    interface Factory extends g.b.b.a<PodcastHomeFragment> {
    }
}
