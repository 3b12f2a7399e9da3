/*
 * Dagger Android injector for TrackCollectionFragment; its nested Factory builds an injector from
 * the fragment instance.
 */
package app.dravano.ma.ui.home;

import app.dravano.ui.collection.TrackCollectionFragment;

public interface TrackCollectionSubcomponent extends dagger.android.AndroidInjector<TrackCollectionFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<TrackCollectionFragment> {
    }
}
