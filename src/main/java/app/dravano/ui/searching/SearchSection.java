/*
 * Holds one titled group of search results: the items shown, a count, and a total.
 */
package app.dravano.ui.searching;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class SearchSection {

  public List<?> getItems() {
    return items;
  }

  @NotNull
  private List<?> items;
  public int getTotal() {
    return total;
  }

  private int total;
  public String getTitle() {
    return title;
  }

  private String title;
  public int getCount() {
    return count;
  }

  private int count;

  /**
   * The count and total are stored as passed and are not computed from items, so they can differ
   * from items.size().
   */
  public SearchSection(@NotNull String title, int count, int total, @NotNull List<?> items) {
    this.title = title;
    this.count = count;
    this.total = total;
    this.items = items;
  }
}
