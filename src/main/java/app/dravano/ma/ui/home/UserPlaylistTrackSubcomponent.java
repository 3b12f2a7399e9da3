/*
 * Dagger Android injector for UserPlaylistTrackFragment; its nested Factory builds an injector
 * from the fragment instance.
 */
package app.dravano.ma.ui.home;

import app.dravano.ma.ui.userplaylist.detail.UserPlaylistTrackFragment;

public interface UserPlaylistTrackSubcomponent extends dagger.android.AndroidInjector<UserPlaylistTrackFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<UserPlaylistTrackFragment> {
    }
}
