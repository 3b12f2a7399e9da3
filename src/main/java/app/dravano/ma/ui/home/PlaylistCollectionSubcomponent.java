package app.dravano.ma.ui.home;

import app.dravano.ma.ui.cover.collection.PlaylistCollectionFragment;

/**
 * Typed to PlaylistCollectionFragment; the nested Factory uses the same fragment type.
 */
public interface PlaylistCollectionSubcomponent extends g.b.b<PlaylistCollectionFragment> {
    interface Factory extends g.b.b.a<PlaylistCollectionFragment> {
    }
}
