/*
 * Reads back the values that TrackListFragment.Companion.newInstance stores in a fragment's
 * argument Bundle: the list type under "extra_track_list_type" and the Parceler-wrapped track list
 * under "extra_tracks". Both readers fall back to a default when the fragment has no arguments, so
 * they can run before any arguments are set.
 */
package app.dravano.ma.tracklist;

import android.os.Bundle;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.Track;

import org.parceler.Parcels;

public final class TrackListArgumentsKt {

    private TrackListArgumentsKt() {}

    /**
     * Returns 0 when the fragment has no arguments; Bundle.getInt also returns 0 when the key is
     * absent, so a missing type and type 0 cannot be told apart.
     */
    public static final int getTrackListType(TrackListFragment trackListFragment) {
        Intrinsics.checkParameterIsNotNull(trackListFragment, "trackListFragment");
        if (trackListFragment.getArguments() == null) {
            return 0;
        }
        Bundle bundle = trackListFragment.getArguments();
        if (bundle == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return bundle.getInt("extra_track_list_type");
    }

    /**
     * Returns an empty list when there are no arguments. When arguments exist but unwrapping gives
     * null, the check below throws instead of returning null, so callers never receive null.
     */
    public static final List<Track> getTrackList(TrackListFragment trackListFragment) {
        Intrinsics.checkParameterIsNotNull(trackListFragment, "trackListFragment");
        if (trackListFragment.getArguments() == null) {
            return CollectionsKt.emptyList();
        }
        Bundle bundle = trackListFragment.getArguments();
        if (bundle == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        List<Track> tracks = Parcels.unwrap(bundle.getParcelable("extra_tracks"));
        Intrinsics.checkExpressionValueIsNotNull(tracks, "Parcels.unwrap(trackList\u2026TRACK_LIST_EXTRA_TRACKS))");
        return tracks;
    }
}
