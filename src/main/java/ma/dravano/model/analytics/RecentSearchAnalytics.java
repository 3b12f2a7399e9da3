/*
 * Records a track id and type code from a search, stamped with the creation time in epoch
 * milliseconds.
 */
package ma.dravano.model.analytics;

public class RecentSearchAnalytics {

    private int track_id;
    private long time;
    private int type;

    public RecentSearchAnalytics(int trackId, int type) {
        track_id = trackId;
        this.type = type;
        time = System.currentTimeMillis();
    }
}
