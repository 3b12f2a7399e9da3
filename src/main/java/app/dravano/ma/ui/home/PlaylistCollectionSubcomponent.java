/*
 * Dagger Android injector for PlaylistCollectionFragment; its nested Factory builds an injector
 * from the fragment instance.
 */
package app.dravano.ma.ui.home;

import app.dravano.ma.ui.cover.collection.PlaylistCollectionFragment;

public interface PlaylistCollectionSubcomponent extends dagger.android.AndroidInjector<PlaylistCollectionFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<PlaylistCollectionFragment> {
    }
}
