/*
 * Supplies the Album for album detail injection by reading it from the fragment handed out by the
 * provider, so each get() call reads the fragment's arguments again.
 */
package app.dravano.ma.albumdetail;

import ma.dravano.model.covers.Album;

/**
 * Factory creating an instance of Album from CoverDetailFragment's argument
 */
public final class AlbumDetailAlbumFactory implements dagger.internal.Factory<Album> {

    private final javax.inject.Provider<CoverDetailFragment> fragmentProvider;

    public AlbumDetailAlbumFactory(javax.inject.Provider<CoverDetailFragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    public static AlbumDetailAlbumFactory create(javax.inject.Provider<CoverDetailFragment> fragmentProvider) {
        return new AlbumDetailAlbumFactory(fragmentProvider);
    }

    public static Album provideAlbum(CoverDetailFragment fragment) {
        // A null Album from the arguments fails here with a NullPointerException carrying this
        // message, instead of being injected.
        return dagger.internal.Preconditions.checkNotNull(AlbumDetailArguments.getAlbum(fragment),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Album get() {
        return provideAlbum(fragmentProvider.get());
    }
}
