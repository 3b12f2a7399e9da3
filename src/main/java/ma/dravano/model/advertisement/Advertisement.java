/*
 * Holds one advertisement's data: its type, call-to-action, media URLs, extra images, display
 * time, targeting segments and brand. The fields are package-private, and the parcel wrappers in
 * this package create an instance with the no-argument constructor and then assign the fields
 * directly. The list getters turn null into an empty list, and the has and is methods derive
 * display decisions from the field contents. The nested Segment and Brand classes hold the
 * targeting rules and the branding.
 */
package ma.dravano.model.advertisement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Advertisement {
    /**
     * These are the values cta_type can take; CTA_TYPE_NONE makes both hasCtaText and hasCtaUrl
     * false, whatever the text or value holds.
     */
    public static final int CTA_TYPE_NONE = 0;
    public static final int CTA_TYPE_URL = 1;
    public static final int CTA_TYPE_RADIO_SHOW = 2;
    public static final int CTA_TYPE_PODCAST_SHOW = 3;
    public static final int CTA_TYPE_PODCAST_TRACK = 4;
    public static final int CTA_TYPE_COVERS_ARTIST = 5;
    public static final int CTA_TYPE_COVERS_ALBUMS = 6;
    public static final int CTA_TYPE_COVER_TRACKS = 7;
    public static final int CTA_TYPE_COVER_PLAYLIST = 8;
    public static final int CTA_TYPE_PODCAST_VIDEO = 9;

    /**
     * These are the values type can take; in this class only TYPE_VIDEO is tested, by isVideoAd.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_VIDEO = 3;

    public static final String FEED_VIMIO_VIDEO_AD_API_SETTING = "?background=1&loop=1&autoplay=0&muted=1";

    /**
     * These are the values video_ad_type can take; isVimeoVideoAd compares against
     * VIDEO_AD_VIMEO_TYPE.
     */
    private static final int VIDEO_AD_NATIVE_TYPE = 1;
    private static final int VIDEO_AD_VIMEO_TYPE = 2;
    int id;

    int type;

    int cta_type;

    int video_ad_type;

    String cta_value;

    String description;

    String cta_button_text;

    String image_url;

    String campaign_video_url;

    String campaign_audio_url;

    /**
     * A length in seconds, kept as a float; getDuration drops the fractional part.
     */
    float time;

    List<String> image_urls;

    List<Segment> campaign_segments;

    String title;
    Brand brand;

    public Brand getBrand() {
        return brand;
    }

    public String getCampaign_audio_url() {
        return campaign_audio_url;
    }

    public String getCampaign_video_url() {
        return campaign_video_url;
    }

    public String getCtaButtomText() {
        return cta_button_text;
    }

    public int getCta_type() {
        return cta_type;
    }

    public String getCta_value() {
        return cta_value;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The cast truncates toward zero, so 12.9 gives 12.
     */
    public int getDuration() {
        return (int) time;
    }

    /**
     * This is based on the truncated seconds, so a time of 12.9 gives 12000 ms, not 12900.
     */
    public long getDurationInMillis() {
        return TimeUnit.SECONDS.toMillis(getDuration());
    }

    public int getId() {
        return id;
    }

    public List<String> getImageUrls() {
        // Never returns null: a missing list becomes Collections.emptyList, which rejects changes,
        // while a present list is returned as it is.
        return image_urls == null ? Collections.emptyList() : image_urls;
    }

    public String getImage_url() {
        return image_url;
    }

    public List<Segment> getSegments() {
        return campaign_segments == null ? Collections.emptyList() : campaign_segments;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean hasCtaText() {
        // Needs a cta_type other than NONE and a non-empty button text; for example, CTA_TYPE_URL
        // with "" gives false.
        return cta_type != CTA_TYPE_NONE && cta_button_text != null && !cta_button_text.isEmpty();
    }

    public boolean hasCtaUrl() {
        // Follows the same rule as hasCtaText, but checks cta_value.
        return cta_type != CTA_TYPE_NONE && cta_value != null && !cta_value.isEmpty();
    }

    public boolean hasDescription() {
        return description != null && !description.isEmpty();
    }

    public boolean hasImages() {
        // True only when there are at least two URLs; a single image gives false.
        return getImageUrls().size() > 1;
    }

    public boolean hasSponsoredTag() {
        // A null brand counts as having no sponsored tag.
        return brand != null && brand.isSponsored_tag_enabled();
    }

    public boolean isAudioAd() {
        // Decided only by a non-empty audio URL, not by type, so it can be true alongside any type
        // value.
        return campaign_audio_url != null && !campaign_audio_url.isEmpty();
    }

    public boolean isVideoAd() {
        return type == TYPE_VIDEO;
    }

    public boolean isVimeoVideoAd() {
        return video_ad_type == VIDEO_AD_VIMEO_TYPE;
    }

    public void setCta_type(int cta_type) {
        this.cta_type = cta_type;
    }

    public void setCta_value(String cta_value) {
        this.cta_value = cta_value;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * A targeting rule made of a segment_type string, an everywhere flag and item IDs; the TYPE_
     * constants are the segment_type values, and getItemIds returns an empty list in place of
     * null.
     */
    public static class Segment {

        public static final String TYPE_FEED = "feeds";
        public static final String TYPE_COVERS = "covers";
        public static final String TYPE_COVER_ALBUMS = "covers_albums";
        public static final String TYPE_COVER_ARTISTS = "covers_artists";
        public static final String TYPE_COVER_PLAYLIST = "covers_playlists";
        public static final String TYPE_RADIO_SHOWS = "radio_shows";
        public static final String TYPE_PODCAST_SHOWS = "podcasts_shows";
        public static final String TYPE_PODCAST_TRACK = "podcasts_tracks";
        public static final String TYPE_PODCAST_VIDEOS = "podcast_videos";

        String segment_type;

        boolean everywhere;
        List<Integer> item_ids;


        public List<Integer> getItemIds() {
            return item_ids == null ? Collections.emptyList() : item_ids;
        }

        public String getSegment_type() {
            return segment_type;
        }

        public boolean isEverywhere() {
            return everywhere;
        }
    }

    /**
     * The advertiser's name, image URL and the flag that hasSponsoredTag reads.
     */
    public static class Brand {

        String name;

        String image_url;

        boolean sponsored_tag_enabled;

        public String getImage_url() {
            return image_url;
        }

        public String getName() {
            return name;
        }

        public boolean isSponsored_tag_enabled() {
            return sponsored_tag_enabled;
        }
    }
}
