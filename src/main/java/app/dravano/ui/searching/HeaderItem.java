/*
 * A section header row in the search list. It holds its display text and a caller-chosen id, both
 * fixed at construction.
 */
package app.dravano.ui.searching;

import org.jetbrains.annotations.NotNull;

public final class HeaderItem implements SearchItem {

  public String getHeaderText() {
    return headerText;
  }

  @NotNull
  private final String headerText;

  @Override public int getType() {
    return ViewType.TYPE_HEADER;
  }

  public int getHeaderId() {
    return id;
  }

  private final int id;

  /**
   * Returns the same value as getHeaderId, so headers share the id space with track and playlist
   * rows.
   */
  public int getId() {
    return this.id;
  }

  public HeaderItem(@NotNull String headerText, int id) {
    this.headerText = headerText;
    this.id = id;
  }
}
