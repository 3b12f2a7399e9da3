/*
 * Dagger Android injector for CreateUserPlaylistFragment; its nested Factory builds an injector
 * from the fragment instance.
 */
package app.dravano.ma.ui.home;

import app.dravano.ma.ui.userplaylist.create.CreateUserPlaylistFragment;

public interface CreateUserPlaylistSubcomponent extends dagger.android.AndroidInjector<CreateUserPlaylistFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<CreateUserPlaylistFragment> {
    }
}
