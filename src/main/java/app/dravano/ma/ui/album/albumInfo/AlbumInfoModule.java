/*
 * Supplies the Album for the album info screen by reading it from the launching Intent of
 * AlbumInfoActivity.
 */
package app.dravano.ma.ui.album.albumInfo;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.covers.Album;

import org.parceler.Parcels;

public final class AlbumInfoModule {
    static {
        new AlbumInfoModule();
    }

    /**
     * Only static methods are used, so no callers construct this class.
     */
    private AlbumInfoModule() {
    }

    public static final Album provideAlbum(AlbumInfoActivity albumInfoActivity) {
        Intrinsics.checkParameterIsNotNull(albumInfoActivity, "albumInfoActivity");
        // The Album must have been put under "extra_album" as a Parceler-wrapped Parcelable; a
        // missing extra makes the check below throw.
        Object unwrapped = Parcels.unwrap(albumInfoActivity.getIntent().getParcelableExtra("extra_album"));
        Intrinsics.checkExpressionValueIsNotNull(unwrapped, "Parcels.unwrap(albumInfo…BUM_INFO_FRAGMENT_ALBUM))");
        return (Album) unwrapped;
    }
}
