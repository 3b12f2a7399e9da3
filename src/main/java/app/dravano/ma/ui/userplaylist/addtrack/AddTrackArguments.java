package app.dravano.ma.ui.userplaylist.addtrack;

import android.os.Bundle;

import ma.dravano.model.Track;

import org.parceler.Parcels;

public final class AddTrackArguments {
  /**
   * Returns null when the fragment has no arguments; Parcels.unwrap may still reject a missing track.
   */
  public static final Track getExtraTrack(AddPlaylistTrackFragment fragment) {
    Bundle bundle = fragment.getArguments();
    if (bundle == null) {
      return null;
    } else {
      return (Track) Parcels.unwrap(bundle.getParcelable("extra_track_to_add"));
    }
  }

  private AddTrackArguments() {
  }

  static {
    new AddTrackArguments();
  }
}
