/*
 * Immutable record of one track play: the track id and type, the four source codes copied out of a
 * TrackPlaySource, and the creation time.
 */
package ma.dravano.model.analytics;

public final class TrackPlayAnalytics {

    private final int track_id;
    private final int track_type;
    private final int ui_source_type;
    private final int ui_source_id;
    private final int play_source_type;
    private final int play_source_id;
    private final long time;

    public TrackPlayAnalytics(int trackId, int trackType,
            TrackPlaySource trackPlaySource) {
        super();
        track_id = trackId;
        track_type = trackType;
        // Values are copied at construction, so later setter calls on the TrackPlaySource do not
        // change this record; a null source throws NullPointerException.
        ui_source_type = trackPlaySource.getUiSourceType();
        ui_source_id = trackPlaySource.getUiSourceId();
        play_source_type = trackPlaySource.getPlaySourceType();
        play_source_id = trackPlaySource.getPlaySourceId();
        time = System.currentTimeMillis();
    }
}
