package app.dravano.ma.ui.home;

import app.dravano.ui.collection.TrackCollectionFragment;

/**
 * Typed to TrackCollectionFragment; the nested Factory uses the same fragment type.
 */
public interface TrackCollectionSubcomponent extends g.b.b<TrackCollectionFragment> {
    interface Factory extends g.b.b.a<TrackCollectionFragment> {
    }
}
