/*
 * A search result row that wraps a track and reports the editable track view type; the track can
 * be replaced after construction.
 */
package app.dravano.ui.searching;

import ma.dravano.model.Track;

import org.jetbrains.annotations.NotNull;

public final class EditableTrackItem implements SearchItem {

  public Track getTrack() {
    return track;
  }

  public void setTrack( @NotNull Track track) {
    this.track = track;
  }

  @NotNull
  private Track track;

  public int getType() {
    return ViewType.TYPE_EDITABLE_TRACK;
  }

  /**
   * Delegates to the current track, so after setTrack the id belongs to the new track.
   */
  public int getId() {
    return this.track.getId();
  }

  public EditableTrackItem(@NotNull Track track) {
    this.track = track;
  }
}
