/*
 * Holds three track lists (daily mix, discover and recents) and a discover image, set through
 * public fields or setters. Each list getter returns an empty list in place of null, so callers
 * can iterate without a null check.
 */
package ma.dravano.model;

import java.util.Collections;
import java.util.List;

public class MixPlaylist {

    public List<Track> dailymix;
    public List<Track> discover;
    public List<Track> recents;

    public String discover_image;

    public List<Track> getDailymix() {

        // The empty list from Collections.emptyList cannot be modified, so callers must not add to
        // the result while dailymix is null.
        return this.dailymix == null ? Collections.<Track>emptyList() : this.dailymix;
    }

    public List<Track> getDiscover() {

        return this.discover == null ? Collections.<Track>emptyList() : this.discover;
    }

    public String getDiscoverImage() {

        return this.discover_image;
    }

    public List<Track> getRecents() {

        return this.recents == null ? Collections.<Track>emptyList() : this.recents;
    }

    public void setDailymix(List<Track> dailymix) {
        this.dailymix = dailymix;
    }

    public void setDiscover(List<Track> discover) {
        this.discover = discover;
    }

    public void setDiscover_image(String discover_image) {
        this.discover_image = discover_image;
    }

    public void setRecents(List<Track> recents) {
        this.recents = recents;
    }
}
