/*
 * Reads the album, the UI source type and the UI source id back out of a CoverDetailFragment's
 * arguments Bundle, under the same keys AlbumDetailFragmentFactory writes them. Each getter
 * rejects a null fragment and throws a NullPointerException when the fragment has no arguments, so
 * it should only be called on fragments built by that factory.
 */
package app.dravano.ma.albumdetail;

import android.os.Bundle;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.covers.Album;

import org.parceler.Parcels;

/**
 * Album detail fragment arguments extractor
 */
public final class AlbumDetailArguments {

    static {
        new AlbumDetailArguments();
    }

    private AlbumDetailArguments() {

    }

    public static final int getUiSourceType(CoverDetailFragment albumDetailFragment) {
        Intrinsics.checkParameterIsNotNull(albumDetailFragment, "albumDetailFragment");
        Bundle args = albumDetailFragment.getArguments();
        if (args != null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing value reads as 0 rather
            // than failing.
            return args.getInt("extra_ui_source_type");
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public static final int getUiSourceId(CoverDetailFragment albumDetailFragment) {
        Intrinsics.checkParameterIsNotNull(albumDetailFragment, "albumDetailFragment");
        Bundle args = albumDetailFragment.getArguments();
        if (args != null) {
            return args.getInt("extra_ui_source_id");
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public static final Album getAlbum(CoverDetailFragment albumDetailFragment) {
        Intrinsics.checkParameterIsNotNull(albumDetailFragment, "albumDetailFragment");
        Bundle args = albumDetailFragment.getArguments();
        if (args != null) {
            Parcelable parcel = args.getParcelable("extra_album");
            // The stored Parcelable is a Parceler wrapper; unwrap rebuilds the Album, and a null
            // result fails the check on the next line.
            Object parcels = Parcels.unwrap(parcel);
            Intrinsics.checkExpressionValueIsNotNull(parcels, "Parcels.unwrap<Album>(al…M_DETAIL_FRAGMENT_ALBUM))");
            return (Album) parcels;
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
