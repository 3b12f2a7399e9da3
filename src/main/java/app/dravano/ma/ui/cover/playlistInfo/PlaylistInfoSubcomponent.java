/*
 * Declares a Dagger Android injector for PlaylistInfoFragment, with a nested factory type that
 * builds it.
 */
package app.dravano.ma.ui.cover.playlistInfo;

import dagger.android.AndroidInjector;

public interface PlaylistInfoSubcomponent extends AndroidInjector<PlaylistInfoFragment> {
    interface Builder extends AndroidInjector.Factory<PlaylistInfoFragment> {
    }
}
