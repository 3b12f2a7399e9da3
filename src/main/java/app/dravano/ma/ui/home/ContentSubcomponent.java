/*
 * Dagger Android injector for TrackListFragment, with a nested Factory that creates it per
 * fragment.
 */
package app.dravano.ma.ui.home;

import app.dravano.ma.tracklist.TrackListFragment;

public interface ContentSubcomponent extends dagger.android.AndroidInjector<TrackListFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<TrackListFragment> {
    }
}
