package app.dravano.ma.ui.podcast.description;

import k.t.c.i_2;

import ma.dravano.model.Track;

import p.a.g_2;

public final class TrackExtras {

  /**
   * Reads the track from the intent extra under the key "track"; a null result fails the check
   * below rather than being returned.
   */
  public static final Track getTrackFromIntent(TrackDescriptionActivity trackDescriptionActivity) {
    i_2.b(trackDescriptionActivity, "trackDescriptionActivity");
    Object track = g_2.a(trackDescriptionActivity.getIntent().getParcelableExtra("track"));
    i_2.a(track, "Parcels.unwrap<Track>(tr\u2026Parcelable>(EXTRA_TRACK))");
    return (Track) track;
  }

  static {
    // The class only holds static helpers; the constructor is private.
    new TrackExtras();
  }

  private TrackExtras() {
  }
}
