package app.dravano.ma.ui.userplaylist.addtrack;

import android.os.Bundle;

import ma.dravano.model.Track;

import p.a.g_2;

public final class AddTrackArguments {
  /**
   * Returns null when the fragment has no arguments; g_2.a may still reject a missing track.
   */
  public static final Track getExtraTrack(AddPlaylistTrackFragment fragment) {
    Bundle bundle = fragment.X0();
    if (bundle == null) {
      return null;
    } else {
      return (Track) g_2.a(bundle.getParcelable("extra_track_to_add"));
    }
  }

  private AddTrackArguments() {
  }

  static {
    new AddTrackArguments();
  }
}
