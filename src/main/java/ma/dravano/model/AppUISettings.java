/*
 * Holds three image values for the app's interface; the covers and podcast getters turn an unset
 * value into an empty string, while the discovery getter returns its field as stored.
 */
package ma.dravano.model;

public class AppUISettings {
    String saved_covers_image;
    String saved_podcast_image;
    String discovery_image;

    public String getCoversImage() {
        return saved_covers_image == null ? "" : saved_covers_image;
    }

    public String getPodcastImage() {
        return saved_podcast_image == null ? "" : saved_podcast_image;
    }

    /**
     * Unlike the other two getters, this can return null when nothing was set.
     */
    public String getDiscoveryImage() {
        return discovery_image;
    }

    public void setCoversImage(String covers_image) {
        this.saved_covers_image = covers_image;
    }

    public void setPodcastImage(String podcast_image) {
        this.saved_podcast_image = podcast_image;
    }

    public void setDiscoveryImage(String discovery_image) {
        this.discovery_image = discovery_image;
    }
}
