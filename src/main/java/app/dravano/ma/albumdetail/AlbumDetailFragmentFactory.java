/*
 * Builds a CoverDetailFragment whose arguments carry the album and the two UI source values that
 * AlbumDetailArguments later reads back; callers go through the shared instance, since the
 * constructor is private.
 */
package app.dravano.ma.albumdetail;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.covers.Album;

import org.parceler.Parcels;

/**
 * Album detail fragment factory
 */
public final class AlbumDetailFragmentFactory {

    public static final AlbumDetailFragmentFactory instance = new AlbumDetailFragmentFactory();

    private AlbumDetailFragmentFactory() {

    }

    public final CoverDetailFragment newInstance(Album album, int uiSourceType, int uiSourceId) {
        Intrinsics.checkParameterIsNotNull(album, "album");

        CoverDetailFragment fragment = new CoverDetailFragment();
        Bundle args = new Bundle();
        // The album is wrapped with Parceler so it can be stored in the Bundle as a Parcelable.
        args.putParcelable("extra_album", Parcels.wrap(album));
        args.putInt("extra_ui_source_type", uiSourceType);
        args.putInt("extra_ui_source_id", uiSourceId);
        fragment.setArguments(args);
        return fragment;
    }
}
