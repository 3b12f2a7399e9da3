/*
 * Groups a list of feeds with a list of podcast shows; only the feeds have a setter, and both
 * getters return null until the lists are set.
 */
package ma.dravano.model;

import java.util.List;

public class FeedInfo {
    List<Feed> feeds;
    List<RadioShow> podcasts;

    public List<Feed> getFeeds() {
        return feeds;
    }

    public List<RadioShow> getPodcasts() {
        return podcasts;
    }

    public void setFeeds(List<Feed> feeds) {
        this.feeds = feeds;
    }
}
