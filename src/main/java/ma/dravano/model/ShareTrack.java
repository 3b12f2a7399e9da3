/*
 * Bundles a shared track with its radio show and a track queue. Only the queue getter turns null
 * into an empty, unmodifiable list, so getShow and getTrack can still return null.
 */
package ma.dravano.model;

import java.util.Collections;
import java.util.List;

public class ShareTrack {

    RadioShow show;
    Track track;
    List<Track> track_queue;

    public RadioShow getShow() {
        return show;
    }

    public Track getTrack() {
        return track;
    }

    public List<Track> getTrack_queue() {

        return this.track_queue == null ? Collections.<Track>emptyList() : this.track_queue;
    }

    public void setShow(RadioShow show) {
        this.show = show;
    }

    public void setTrack(Track track) {
        this.track = track;
    }

    public void setTrack_queue(List<Track> queue) {
        this.track_queue = queue;
    }
}
