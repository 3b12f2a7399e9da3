package app.dravano.ma.albumdetail;

import android.os.Bundle;
import android.os.Parcelable;

import k.t.c.i_2;

import ma.dravano.model.covers.Album;

import p.a.g_2;

/**
 * Album detail fragment arguments extractor
 */
public final class AlbumDetailArguments {

    static {
        new AlbumDetailArguments();
    }

    private AlbumDetailArguments() {

    }

    /**
     * Reads the source type stored by AlbumDetailFragmentFactory; if the key is absent,
     * Bundle.getInt returns 0.
     */
    public static final int getUiSourceType(CoverDetailFragment albumDetailFragment) {
        i_2.b(albumDetailFragment, "albumDetailFragment");
        Bundle args = albumDetailFragment.X0();
        // A fragment created without arguments ends up in the throw below instead of returning a
        // default value.
        if (args != null) {
            return args.getInt("extra_ui_source_type");
        }
        i_2.a();
        throw null;
    }

    public static final int getUiSourceId(CoverDetailFragment albumDetailFragment) {
        i_2.b(albumDetailFragment, "albumDetailFragment");
        Bundle args = albumDetailFragment.X0();
        if (args != null) {
            return args.getInt("extra_ui_source_id");
        }
        i_2.a();
        throw null;
    }

    /**
     * Unwraps the parcel stored under "extra_album" and casts it to Album, so that key must hold a
     * wrapped Album.
     */
    public static final Album getAlbum(CoverDetailFragment albumDetailFragment) {
        i_2.b(albumDetailFragment, "albumDetailFragment");
        Bundle args = albumDetailFragment.X0();
        if (args != null) {
            Parcelable parcel = args.getParcelable("extra_album");
            Object parcels = g_2.a(parcel);
            i_2.a(parcels, "Parcels.unwrap<Album>(al…M_DETAIL_FRAGMENT_ALBUM))");
            return (Album) parcels;
        } else {
            i_2.a();
            throw null;
        }
    }
}
