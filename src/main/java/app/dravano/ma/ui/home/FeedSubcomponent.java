package app.dravano.ma.ui.home;

import app.dravano.ma.ui.feed.FeedFragment;

/**
 * Typed to FeedFragment; the nested Factory uses the same fragment type.
 */
public interface FeedSubcomponent extends g.b.b<FeedFragment> {
    interface Factory extends g.b.b.a<FeedFragment> {
    }
}
