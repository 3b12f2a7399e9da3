/*
 * Holds a radio show, one current video track and a queue of tracks, all set and read through
 * plain setters and getters.
 */
package ma.dravano.model;

import java.util.Collections;
import java.util.List;

public class ShareVideo {

    RadioShow show;

    Track video;

    List<Track> video_queue;

    public RadioShow getShow() {
        return show;
    }

    public Track getVideo() {
        return video;
    }

    public void setShow(RadioShow show) {
        this.show = show;
    }

    public void setVideo(Track video) {
        this.video = video;
    }

    /**
     * Never returns null: an unset queue yields an empty immutable list, so callers can iterate
     * without a check.
     */
    public List<Track> getVideoQueue() {
        return video_queue != null ? video_queue : Collections.emptyList();
    }

    public void setVideoQueue(List<Track> video_queue) {
        this.video_queue = video_queue;
    }
}
