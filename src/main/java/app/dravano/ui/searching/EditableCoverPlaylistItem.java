/*
 * A search result row that wraps a cover playlist and reports the editable cover playlist view
 * type. The wrapped playlist can be swapped after construction.
 */
package app.dravano.ui.searching;

import ma.dravano.model.covers.CoverPlaylist;

import org.jetbrains.annotations.NotNull;

public final class EditableCoverPlaylistItem implements SearchItem {

  public CoverPlaylist getPlaylist() {
    return playlist;
  }

  /**
   * Replacing the playlist also changes what getId returns, because getId reads from the current
   * playlist.
   */
  public void setPlaylist(@NotNull CoverPlaylist playlist) {
    this.playlist = playlist;
  }

  @NotNull
  private CoverPlaylist playlist;

  public int getType() {
    return ViewType.TYPE_EDITABLE_COVERPLAYLIST;
  }

  public int getId() {
    return this.playlist.getId();
  }

  public EditableCoverPlaylistItem(@NotNull CoverPlaylist playlist) {
    this.playlist = playlist;
  }
}
