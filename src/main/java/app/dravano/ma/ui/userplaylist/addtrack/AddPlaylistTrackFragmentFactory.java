/*
 * Builds an AddPlaylistTrackFragment that carries the given track in its argument bundle, wrapped
 * with Parceler under "extra_track_to_add".
 */
package app.dravano.ma.ui.userplaylist.addtrack;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.Track;

import org.parceler.Parcels;

public final class AddPlaylistTrackFragmentFactory {

    private AddPlaylistTrackFragmentFactory() {
    }

    public static AddPlaylistTrackFragment newInstance(Track track) {
        // Kotlin's check throws at once on a null track, before any fragment or bundle is made.
        Intrinsics.checkParameterIsNotNull(track, "track");
        AddPlaylistTrackFragment fragment = new AddPlaylistTrackFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra_track_to_add", Parcels.wrap(track));
        fragment.setArguments(args);
        return fragment;
    }
}
