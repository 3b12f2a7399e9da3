/*
 * Holds podcast categories and trending tracks; only getTrendingTracks replaces null with an empty
 * list, so getCategories can return null.
 */
package ma.dravano.model;

import java.util.Collections;
import java.util.List;

public class PodcastInfo {

    List<PodcastCategory> categories;
    List<Track> trending;

    public List<PodcastCategory> getCategories() {

        return this.categories;
    }

    public List<Track> getTrendingTracks() {

        return this.trending == null ? Collections.<Track>emptyList() : this.trending;
    }
}
