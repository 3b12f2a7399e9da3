/*
 * List item that wraps one Track for card display. It equals another TrackCardItem of exactly this
 * class whose track is equal, and both its total count and its hash are the track id. Its
 * downloaded count is the fixed value 2, where row items give 3.
 */
package app.dravano.ui.collection;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.Track;

public final class TrackCardItem implements TrackCountStats {

  private Track track;

  public TrackCardItem(Track track) {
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
    if (!(o == null || !Intrinsics.areEqual(TrackCardItem.class,
        o.getClass()))) {
      TrackCardItem that = (TrackCardItem) o;
      return Intrinsics.areEqual(track, that.track);
    } else {
      return false;
    }
  }

  @Override public int hashCode() {
    return track.getId();
  }

  @Override public int getDownloadedCount() {
    return 2;
  }
}
