package app.dravano.ma.ui.home;

import app.dravano.ma.tracklist.TrackListFragment;

/**
 * Despite its name, this is typed to TrackListFragment, as is its Factory.
 */
public interface ContentSubcomponent extends g.b.b<TrackListFragment> {
    interface Factory extends g.b.b.a<TrackListFragment> {
    }
}
