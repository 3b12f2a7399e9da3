package ma.dravano.model;

import java.util.List;

/**
 * One podcast category from PodcastInfo; field names follow the JSON keys they are filled from.
 */
public class PodcastCategory {

    /**
     * Filled from JSON by field name, so renaming a field stops it being filled.
     */
    String name;
    List<RadioShow> shows;

    public String getName() {

        return this.name;
    }

    /**
     * May be null, so callers check it before iterating.
     */
    public List<RadioShow> getShows() {

        return this.shows;
    }
}
