package app.dravano.ui.collection;

import k.t.c.i_2;

import ma.dravano.model.Track;

/**
 * Wraps one track; the total count is the track id, so two rows for the same track share that
 * value.
 */
public final class TrackRowItem implements TrackCountStats {

  private Track track;

  public TrackRowItem(Track track) {
    i_2.b(track, "track");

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
    // Equality requires the exact same class, not a subclass, and then compares the wrapped
    // tracks.
    if (!(o == null || !i_2.a(TrackRowItem.class,
        o.getClass()))) {
      TrackRowItem that = (TrackRowItem) o;
      return i_2.a(track, that.track);
    } else {
      return false;
    }
  }

  @Override public int getDownloadedCount() {
    return 3;
  }
}
