/*
 * Reads the CoverPlaylist that launched the activity from the Intent extra "playlist" and unwraps
 * it from its Parcels wrapper.
 */
package app.dravano.ma.ui.cover.playlistInfo;

import ma.dravano.model.covers.CoverPlaylist;

import org.parceler.Parcels;

public abstract class PlaylistInfoModule {
    static CoverPlaylist providePlaylist(PlaylistInfoActivity activity) {
        return Parcels.unwrap(activity.getIntent()
                .getParcelableExtra("playlist"));
    }
}
