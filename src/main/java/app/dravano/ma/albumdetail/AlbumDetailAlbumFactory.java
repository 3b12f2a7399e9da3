package app.dravano.ma.albumdetail;

import ma.dravano.model.covers.Album;

/**
 * Factory creating an instance of Album from CoverDetailFragment's argument
 */
public final class AlbumDetailAlbumFactory implements g.c.d_2<Album> {

    private final j.a.a<CoverDetailFragment> fragmentProvider;

    public AlbumDetailAlbumFactory(j.a.a<CoverDetailFragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    public static AlbumDetailAlbumFactory create(j.a.a<CoverDetailFragment> fragmentProvider) {
        return new AlbumDetailAlbumFactory(fragmentProvider);
    }

    /**
     * Fails with the given message if the unwrapped album is null, instead of handing null to the
     * injected code.
     */
    public static Album provideAlbum(CoverDetailFragment fragment) {
        return g.c.g_2.a(AlbumDetailArguments.getAlbum(fragment),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Album get() {
        return provideAlbum(fragmentProvider.get());
    }
}
