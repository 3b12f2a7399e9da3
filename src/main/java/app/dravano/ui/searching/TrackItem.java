/*
 * A search result row that wraps a read-only track and reports the track view type and that
 * track's id.
 */
package app.dravano.ui.searching;

import ma.dravano.model.Track;

import org.jetbrains.annotations.NotNull;

public final class TrackItem implements SearchItem {

  public Track getTrack() {
    return track;
  }

  private @NotNull Track track;

  @Override public int getType() {
    return ViewType.TYPE_TRACK;
  }

  /**
   * The row id is the track id, so two rows for the same track share an id.
   */
  public int getId() {
    return this.track.getId();
  }

  public TrackItem(@NotNull Track track) {
    this.track = track;
  }
}
