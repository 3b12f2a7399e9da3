/*
 * Dagger injector for AlbumInfoFragment; its Builder is the factory Dagger uses to create it.
 */
package app.dravano.ma.ui.album.albumInfo;

import dagger.android.AndroidInjector;

public interface AlbumInfoComponent extends AndroidInjector<AlbumInfoFragment> {
    public interface Builder extends AndroidInjector.Factory<AlbumInfoFragment> {
    }
}
