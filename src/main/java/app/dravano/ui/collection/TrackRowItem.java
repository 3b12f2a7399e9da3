/*
 * List item that wraps one Track for row display. It equals another TrackRowItem of exactly this
 * class whose track is equal, and both its total count and its hash are the track id. Its
 * downloaded count is the fixed value 3, where card items give 2.
 */
package app.dravano.ui.collection;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.Track;

public final class TrackRowItem implements TrackCountStats {

  private Track track;

  public TrackRowItem(Track track) {
    Intrinsics.checkParameterIsNotNull(track, "track");

    this.track = track;
  }

  public final Track getTrack() {
    return track;
  }

  @Override public int getTotalCount() {
    return track.getId();
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o == null || !Intrinsics.areEqual(TrackRowItem.class,
        o.getClass()))) {
      TrackRowItem that = (TrackRowItem) o;
      return Intrinsics.areEqual(track, that.track);
    } else {
      return false;
    }
  }

  @Override public int hashCode() {
    return track.getId();
  }

  @Override public int getDownloadedCount() {
    return 3;
  }
}
