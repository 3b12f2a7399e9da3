package app.dravano.ui.collection;

import k.t.c.i_2;

import ma.dravano.model.Track;

public final class TrackCardItem implements TrackCountStats {

  private Track track;

  public TrackCardItem(Track track) {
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
    if (!(o == null || !i_2.a(TrackCardItem.class,
        o.getClass()))) {
      TrackCardItem that = (TrackCardItem) o;
      return i_2.a(track, that.track);
    } else {
      return false;
    }
  }

  @Override public int getDownloadedCount() {
    return 2;
  }
}
