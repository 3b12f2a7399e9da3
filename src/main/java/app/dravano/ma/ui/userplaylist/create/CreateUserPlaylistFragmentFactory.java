/*
 * Creates the playlist fragment with its arguments: the playlist to rename and the track to add,
 * each wrapped with Parceler, plus the cover flag, under the keys CreateUserPlaylistArguments
 * reads back.
 */
package app.dravano.ma.ui.userplaylist.create;

import android.os.Bundle;

import ma.dravano.model.Track;
import ma.dravano.model.covers.CoverPlaylist;

import org.parceler.Parcels;

public final class CreateUserPlaylistFragmentFactory {

    private CreateUserPlaylistFragmentFactory() {
    }

    public static CreateUserPlaylistFragment newInstance(CoverPlaylist playlist, Track track, boolean shouldAddCover) {
        CreateUserPlaylistFragment fragment = new CreateUserPlaylistFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra_rename_playlist", Parcels.wrap(playlist));
        args.putParcelable("extra_track_to_add", Parcels.wrap(track));
        args.putBoolean("extra_should_add_cover", shouldAddCover);
        fragment.setArguments(args);
        return fragment;
    }
}
