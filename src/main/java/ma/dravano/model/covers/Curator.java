package ma.dravano.model.covers;

/**
 * Playlist curator filled in by field access, including from Curator$$Parcelable.
 */
public class Curator {

    /**
     * Set directly by Curator$$Parcelable, so it stays package-private and non-final.
     */
    String name;

    String image_url;

    public String getImage_url() {
        return image_url;
    }

    /**
     * May be null or empty; CoverPlaylist.getCuratorName falls back to "user" then.
     */
    public String getName() {
        return name;
    }
}
