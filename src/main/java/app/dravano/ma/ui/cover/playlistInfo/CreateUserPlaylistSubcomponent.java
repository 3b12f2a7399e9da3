/*
 * Declares a Dagger Android injector for CreateUserPlaylistFragment, with a nested factory type
 * that builds it.
 */
package app.dravano.ma.ui.cover.playlistInfo;

import app.dravano.ma.ui.userplaylist.create.CreateUserPlaylistFragment;

import dagger.android.AndroidInjector;

public interface CreateUserPlaylistSubcomponent extends AndroidInjector<CreateUserPlaylistFragment> {
    interface Builder extends AndroidInjector.Factory<CreateUserPlaylistFragment> {
    }
}
