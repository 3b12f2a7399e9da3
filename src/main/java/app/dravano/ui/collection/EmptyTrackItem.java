/*
 * Singleton list item for the empty state. Its total count is its identity hash.
 */
package app.dravano.ui.collection;

public enum EmptyTrackItem implements TrackCountStats {
  INSTANCE;

  EmptyTrackItem() {
  }

  @Override
  public int getTotalCount() {
    return hashCode();
  }

  @Override
  public int getDownloadedCount() {
    return 4;
  }
}
