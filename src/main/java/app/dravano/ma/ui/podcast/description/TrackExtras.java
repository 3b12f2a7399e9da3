/*
 * Reads the Track stored in the activity's intent under the key "track" and unwraps it with
 * Parceler. A missing or null result throws instead of being returned.
 */
package app.dravano.ma.ui.podcast.description;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.Track;

import org.parceler.Parcels;

public final class TrackExtras {

  public static final Track getTrackFromIntent(TrackDescriptionActivity trackDescriptionActivity) {
    Intrinsics.checkParameterIsNotNull(trackDescriptionActivity, "trackDescriptionActivity");
    Object track = Parcels.unwrap(trackDescriptionActivity.getIntent().getParcelableExtra("track"));
    Intrinsics.checkExpressionValueIsNotNull(track, "Parcels.unwrap<Track>(tr\u2026Parcelable>(EXTRA_TRACK))");
    return (Track) track;
  }

  static {
    new TrackExtras();
  }

  private TrackExtras() {
  }
}
