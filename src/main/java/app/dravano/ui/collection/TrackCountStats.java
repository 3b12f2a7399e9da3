/*
 * Exposes two counts: downloaded tracks and total tracks.
 */
package app.dravano.ui.collection;

public interface TrackCountStats {
    int getDownloadedCount();

    int getTotalCount();
}
