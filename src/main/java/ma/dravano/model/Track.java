/*
 * Models one playable item, audio or video, that is a podcast episode, a cover track or neither,
 * and is identified by id. The type field picks the source each getter reads. Podcasts take their
 * author name and album title from author and showName, cover tracks take them from album and its
 * artist, and any other type yields empty or null values. Video player URLs are built by appending
 * fixed query strings to video_url. Fields are public so the Parcelable wrapper can fill them
 * directly.
 */
package ma.dravano.model;

import java.util.concurrent.TimeUnit;

import app.util.AppUtils;
import app.util.DateFormatter;

import ma.dravano.model.covers.Album;
import ma.dravano.model.covers.Artist;

public class Track {

    /**
     * Player query appended by getEmbedVideoUrl; the feed variant below also turns on looping and
     * muting.
     */
    private static final String VIDEO_PLAYER_API_SETTING = "?background=1&loop=0&autoplay=0";

    private static final String FEED_VIDEO_PLAYER_API_SETTING = "?background=1&loop=1&autoplay=0&muted=1";

    /**
     * Codes for type; NONE, the default, makes the author, subtitle and album getters return empty
     * or null.
     */
    public static final int NONE = 0;

    public static final int PODCAST_TRACK = 1;

    public static final int COVER_TRACK = 2;

    public static final int VIDEO_TYPE_RAW = 1;

    public static final int VIDEO_TYPE_VIMEO = 2;

    public static final int MEDIA_TYPE_AUDIO = 1;

    public static final int MEDIA_TYPE_VIDEO = 2;

    public int show_id, media_type, id, video_type;

    public float loudness, time;

    public int genre_id;

    public boolean isTrending;

    public String image_url, showName, sub_title, description, name, track_url, video_url, featured_artists;

    public long release_date;

    public int type = 0;

    public boolean isFavourite;

    public Album album;

    public Author author;

    public TrackDownloadInfo trackDownloadInfo;

    /**
     * Reads author without a null check, whatever the type, so author must be set.
     */
    public String getVideoAuthorName() {
        return author.getName();
    }

    public int getVideo_type() {
        return video_type;
    }

    public int getShow_id() {
        return show_id;
    }

    public String getImageUrl() {
        return image_url;
    }

    public String getDescription() {
        return description;
    }

    public boolean hasDescription() {
        return description != null && !description.isEmpty();
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return name;
    }

    public String getReleaseDateString() {
        return DateFormatter.formatDate(release_date);
    }

    public String getSmallestSizeImageUrl() {
        return AppUtils.fixResourceName(image_url);
    }

    public String getTrackUrl() {
        return track_url;
    }

    /**
     * A media_type other than 1 or 2 makes both isVideo and isAudio false.
     */
    public boolean isVideo() {
        return media_type == MEDIA_TYPE_VIDEO;
    }

    public boolean isAudio() {
        return media_type == MEDIA_TYPE_AUDIO;
    }

    public String getRawVideoUrl() {
        return video_url;
    }

    public String getEmbedVideoUrl() {
        return video_url + VIDEO_PLAYER_API_SETTING;
    }

    public String getFeedEmbedVideoUrl() {
        return video_url + FEED_VIDEO_PLAYER_API_SETTING;
    }

    /**
     * Truncates the float seconds in time, so 215.9 becomes 215.
     */
    public int getDuration() {
        return (int) time;
    }

    public int getType() {
        return type;
    }

    /**
     * Podcasts read author, which must then be non-null; cover tracks fall back to an empty string
     * when the album or its artist is missing.
     */
    public String getAuthorName() {
        if (isPodcastTrack()) {
            return author.getName();
        } else if (isCoverTrack()) {
            return album != null && album.getArtist() != null ? album.getArtist().getName() : "";
        } else {
            return "";
        }
    }

    public boolean isCoverTrack() {
        return type == COVER_TRACK;
    }

    public boolean isPodcastTrack() {
        return type == PODCAST_TRACK;
    }

    public boolean isRawVideo() {
        return video_type == VIDEO_TYPE_RAW;
    }

    public boolean isVimeoVideo() {
        return video_type == VIDEO_TYPE_VIMEO;
    }

    /**
     * Uses the truncated duration, so a time of 215.9 seconds gives 215000 ms.
     */
    public long getDurationInMillis() {
        return TimeUnit.SECONDS.toMillis(getDuration());
    }

    /**
     * Podcasts show the elapsed duration and release date joined by a bullet; cover tracks join
     * the album artist and featured_artists with a comma, so artist A with featured B gives A,B.
     */
    public String getSubTitle() {
        if (isPodcastTrack()) {
            return AppUtils.formatElapsed(getDuration()) + " • " + getReleaseDateString();
        } else if (isCoverTrack()) {
            StringBuilder builder = new StringBuilder();
            if (album != null && album.getArtist() != null) {
                builder.append(album.getArtist().getName());
            }
            if (featured_artists != null && !featured_artists.isEmpty()) {
                builder.append(",");
                builder.append(featured_artists);
            }
            return builder.toString();
        } else {
            return "";
        }
    }

    /**
     * 0 stands for a missing album or artist, and getAlbumId likewise returns 0 without an album.
     */
    public int getArtistId() {
        if (album != null) {
            final Artist artist = album.getArtist();
            return artist != null ? artist.getId() : 0;
        } else {
            return 0;
        }
    }

    public int getAlbumId() {
        return album != null ? album.getId() : 0;
    }

    /**
     * Podcasts use the show name, cover tracks use the album name or null without an album, and
     * other types get null.
     */
    public String getAlbumTitle() {
        if (isPodcastTrack()) {
            return showName;
        } else if (isCoverTrack()) {
           return album != null ? album.getName() : null;
        }
        return null;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public boolean isTrending() {
        return isTrending;
    }

    public boolean hasDownloadInfo() {
        return trackDownloadInfo != null;
    }

    public TrackDownloadInfo getTrackDownloadInfo() {
        return trackDownloadInfo;
    }

    public float getLoudness() {
        return loudness;
    }

    /**
     * Filled from the Parcel; name starts as an empty string, so an author whose name was never
     * assigned returns empty text rather than null.
     */
    public static class Author {
        String image_url, name = "", description;

        int id;

        public int getId() {
            return id;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }
    }

    public int getMedia_type() {
        return media_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_url(String imageUrl) {
        this.image_url = imageUrl;
    }

    public void setShow_id(int showId) {
        this.show_id = showId;
    }

    public void setVideo_type(int videoType) {
        this.video_type = videoType;
    }

    public void setTrack_url(String trackUrl) {
        this.track_url = trackUrl;
    }

    public void setVideo_url(String videoUrl) {
        this.video_url = videoUrl;
    }

    public void setMedia_type(int mediaType) {
        this.media_type = mediaType;
    }

    public void setFavourite(boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    public void setTrackDownloadInfo(TrackDownloadInfo trackDownloadInfo) {
        this.trackDownloadInfo = trackDownloadInfo;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so a subclass instance never equals a Track even with the same
        // id.
        if (o == null || Track.class != o.getClass()) return false;

        Track track = (Track) o;

        // Equality uses id only, and so does hashCode.
        return id == track.id;

    }

    @Override
    public int hashCode() {
        return id;
    }
}
