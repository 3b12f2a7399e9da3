/*
 * Reads the track info screen's launch arguments from the activity's intent; these keys must match
 * those written by whoever starts the screen.
 */
package app.dravano.ma.ui.trackInfo;

import ma.dravano.model.Track;
import ma.dravano.model.covers.CoverPlaylist;

import org.parceler.Parcels;

public abstract class TrackInfoIntentExtras {

    static Boolean getShowRemovePlaylistOption(TrackInfoActivity activity) {
        return activity.getIntent().getBooleanExtra("extra_show_remove_playlist_option", false);
    }

    /**
     * The playlist and the track arrive Parceler-wrapped and are unwrapped here.
     */
    static CoverPlaylist getPlaylistExtra(TrackInfoActivity activity) {
        return Parcels.unwrap(activity.getIntent().getParcelableExtra("extra_track_playlist"));
    }

    static Track getTrackExtra(TrackInfoActivity activity) {
        return Parcels.unwrap(activity.getIntent().getParcelableExtra("track"));
    }
}
