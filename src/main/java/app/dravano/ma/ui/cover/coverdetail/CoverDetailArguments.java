/*
 * Reads the screen's launch values from a CoverTracksDetailFragment's argument bundle: the
 * playlist id, a wrapped CoverPlaylist, the auto-play flag, and the UI source id and type. Each
 * getter falls back to 0, false or null when the fragment has no arguments bundle. The int and
 * boolean getters also fall back to their default when the key is absent.
 */
package app.dravano.ma.ui.cover.coverdetail;

import android.os.Bundle;

import ma.dravano.model.covers.CoverPlaylist;

import org.parceler.Parcels;

public abstract class CoverDetailArguments {

  static int getPlaylistId(CoverTracksDetailFragment f) {
    final Bundle args = f.getArguments();
    if (args == null) {
      return 0;
    }

    // The key spelling, including the capital I, must match the one used where the value was
    // stored, or 0 comes back.
    return args.getInt("extra_playlist_Id", 0);
  }

  static CoverPlaylist getPlaylist(CoverTracksDetailFragment f) {
    final Bundle args = f.getArguments();
    if (args == null) {
      return null;
    }

    // The parcelable is passed through Parcels.unwrap before the cast. A missing entry leaves the presenter
    // to load by id.
    return (CoverPlaylist) Parcels.unwrap(args.getParcelable("extra_playlist"));
  }

  static boolean shouldAutoPlay(CoverTracksDetailFragment f) {
    final Bundle args = f.getArguments();
    if (args == null) {
      return false;
    }

    return args.getBoolean("extra_should_auto_play", false);
  }

  static int getUiSourceId(CoverTracksDetailFragment f) {
    final Bundle args = f.getArguments();
    if (args == null) {
      return 0;
    }

    return args.getInt("extra_ui_source_id", 0);
  }

  static int getUiSourceType(CoverTracksDetailFragment f) {
    final Bundle args = f.getArguments();
    if (args == null) {
      return 0;
    }

    return args.getInt("extra_ui_source_type", 0);
  }

}
