/*
 * Dagger Android injector for AddPlaylistTrackFragment; its nested Factory builds an injector from
 * the fragment instance.
 */
package app.dravano.ma.ui.home;

import app.dravano.ma.ui.userplaylist.addtrack.AddPlaylistTrackFragment;

public interface AddPlaylistTrackSubcomponent extends dagger.android.AndroidInjector<AddPlaylistTrackFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<AddPlaylistTrackFragment> {
    }
}
