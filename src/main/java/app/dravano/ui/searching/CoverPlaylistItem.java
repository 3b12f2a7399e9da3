/*
 * A search result row that wraps one cover playlist and reports the cover playlist view type and
 * that playlist's id.
 */
package app.dravano.ui.searching;

import ma.dravano.model.covers.CoverPlaylist;

import org.jetbrains.annotations.NotNull;

public final class CoverPlaylistItem implements SearchItem {

  public CoverPlaylist getPlaylist() {
    return playlist;
  }

  private @NotNull CoverPlaylist playlist;

  @Override public int getType() {
    return ViewType.TYPE_COVERPLAYLIST;
  }

  /**
   * The id is read from the wrapped playlist on each call, so it follows that playlist.
   */
  public int getId() {
    return this.playlist.getId();
  }

  public CoverPlaylistItem(@NotNull CoverPlaylist playlist) {
    this.playlist = playlist;
  }
}
