/*
 * Dagger factory that resolves the activity from its provider on each get and turns it into an
 * Album through AlbumInfoModule.provideAlbum. The static provideAlbum adds a null check so a null
 * album fails here with a clear message instead of reaching the presenter.
 */
package app.dravano.ma.ui.album.albumInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ma.dravano.model.covers.Album;

public final class AlbumInfoModule_ProvideAlbumFactory implements Factory<Album> {
    private final Provider<AlbumInfoActivity> albumInfoProvider;

    public AlbumInfoModule_ProvideAlbumFactory(Provider<AlbumInfoActivity> albumInfoProvider) {
        this.albumInfoProvider = albumInfoProvider;
    }

    @Override
    public Album get() {
        // Each call unwraps the Intent extra again, so every get returns a freshly unwrapped
        // Album.
        return provideAlbum(this.albumInfoProvider.get());
    }

    public static AlbumInfoModule_ProvideAlbumFactory create(Provider<AlbumInfoActivity> albumInfoProvider) {
        return new AlbumInfoModule_ProvideAlbumFactory(albumInfoProvider);
    }

    public static Album provideAlbum(AlbumInfoActivity albumInfoActivity) {
        Album provideAlbum = AlbumInfoModule.provideAlbum(albumInfoActivity);
        // Throws NullPointerException with this message if the module ever returns null.
        Preconditions.checkNotNull(provideAlbum, "Cannot return null from a non-@Nullable @Provides method");
        return provideAlbum;
    }
}
