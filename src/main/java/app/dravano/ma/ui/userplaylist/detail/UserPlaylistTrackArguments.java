/*
 * Reads back the values that UserPlaylistTrackFragmentFactory stores in a fragment's argument
 * bundle. Each reader tolerates a missing bundle by falling back to null, 0 or false.
 */
package app.dravano.ma.ui.userplaylist.detail;

import android.os.Bundle;

import ma.dravano.model.covers.CoverPlaylist;

import org.parceler.Parcels;

public final class UserPlaylistTrackArguments {
  /**
   * Bundle extra for the local playlist object.
   */
  public static final String EXTRA_PLAYLIST = "extra_playlist";
  /**
   * These keys must match the ones used when the fragment is built, or the readers get defaults.
   */
  public static final String UI_SOURCE_ID = "ui_source_id";
  public static final String UI_SOURCE_TYPE = "ui_source_type";
  public static final String EXTRA_EDIT_PLAYLIST = "extra_edit_playlist";

  private UserPlaylistTrackArguments() {
  }

  public static CoverPlaylist getPlaylist(UserPlaylistTrackFragment playlistTrackFragment) {
    Bundle bundle = playlistTrackFragment.getArguments();
    // With no bundle, unwrap is handed null rather than a wrapped playlist.
    return Parcels.unwrap(bundle != null ? bundle.getParcelable(EXTRA_PLAYLIST) : null);
  }

  public static int getSourceId(UserPlaylistTrackFragment playlistTrackFragment) {
    Bundle bundle = playlistTrackFragment.getArguments();
    // Bundle.getInt also returns 0 for a missing key, so a missing bundle and a missing key look
    // the same.
    return bundle != null ? bundle.getInt(UI_SOURCE_ID) : 0;
  }

  public static int getSourceType(UserPlaylistTrackFragment playlistTrackFragment) {
    Bundle bundle = playlistTrackFragment.getArguments();
    return bundle != null ? bundle.getInt(UI_SOURCE_TYPE) : 0;
  }

  public static boolean isEditMode(UserPlaylistTrackFragment playlistTrackFragment) {
    Bundle bundle = playlistTrackFragment.getArguments();
    return bundle != null && bundle.getBoolean(EXTRA_EDIT_PLAYLIST);
  }
}
