/*
 * Singleton list item for the header. Its total count is its identity hash.
 */
package app.dravano.ui.collection;

public enum HeaderItem implements TrackCountStats {
  INSTANCE;

  HeaderItem() {
  }

  @Override
  public int getTotalCount() {
    return hashCode();
  }

  @Override
  public int getDownloadedCount() {
    return 1;
  }
}
