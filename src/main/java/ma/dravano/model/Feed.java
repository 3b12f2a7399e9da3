package ma.dravano.model;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ma.dravano.model.covers.Album;
import ma.dravano.model.covers.CoverPlaylist;

/**
 * One feed item whose id comes from whichever of album, cover playlist, podcast show or video is
 * set.
 */
public class Feed {
    public static int FEED_TYPE_ALBUM = 2;
    public static int FEED_TYPE_COVER = 3;
    public static int FEED_TYPE_PODCAST_AUDIO = 1;
    public static int FEED_TYPE_PODCAST_VIDEO = 4;
    private Album album;
    private CoverPlaylist coverPlaylist;
    private RadioShow podcastShow;
    private List<Track> tracks;
    private int type;
    private Track video;

    private boolean hasTrack() {
        return tracks != null;
    }

    private boolean hasVideo() {
        return video != null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Feed.class != o.getClass()) return false;
        Feed that = (Feed) o;
        // Track match is two-way containment: each feed's tracks must include all of the other's,
        // so order and repeats are ignored.
        boolean tracks = hasTrack()
                && that.hasTrack()
                && this.tracks.containsAll(that.tracks)
                && that.tracks.containsAll(this.tracks);
        boolean video = hasVideo() && that.hasVideo()
                && this.video.equals(that.video);
        // Two feeds with no tracks and no video on both sides are never equal, even when type and
        // id match.
        return type == that.getType() &&
                getId() == that.getId() && (tracks || video);
    }

    public Album getAlbum() {
        return album;
    }

    public CoverPlaylist getCoverPlaylist() {
        return coverPlaylist;
    }

    /**
     * Checked in a fixed order, so if several sources are set the album id wins. Returns 0 when
     * none is set.
     */
    public int getId() {
        if (album != null)
            return album.getId();
        else if (coverPlaylist != null)
            return coverPlaylist.getId();
        else if (podcastShow != null)
            return podcastShow.getId();
        else if (video != null)
            return video.getId();
        return 0;
    }

    public RadioShow getPodcastShow() {
        return podcastShow;
    }

    public List<Track> getTracks() {
        return tracks == null ? Collections.<Track>emptyList() : tracks;
    }

    /**
     * Feed Type.
     * Valid types:
     * {@link #FEED_TYPE_PODCAST_AUDIO}
     * {@link #FEED_TYPE_COVER}
     * {@link #FEED_TYPE_PODCAST_VIDEO}
     * {@link #FEED_TYPE_ALBUM}
     *
     * @return One of {@link #FEED_TYPE_PODCAST_AUDIO}, {@link #FEED_TYPE_ALBUM}, {@link #FEED_TYPE_PODCAST_VIDEO}, {@link #FEED_TYPE_COVER}.
     */
    public int getType() {
        return type;
    }

    public Track getVideo() {
        return video;
    }

    @Override
    public int hashCode() {
        // Each step adds a field then multiplies by 31; for type 2 and album id 5 with nothing
        // else set, the steps give 62, 2077, 64387, 1995997, 61875907, before the track ids' hash
        // is added.
        int result = 0;
        result = 31 * (result + type);
        result = 31 * (result + (album != null ? album.getId() : 0));
        result = 31 * (result + (coverPlaylist != null ? coverPlaylist.getId() : 0));
        result = 31 * (result + (podcastShow != null ? podcastShow.getId() : 0));
        result = 31 * (result + (video != null ? video.getId() : 0));
        // Tracks are hashed as a set of ids, since equals ignores their order and repeats.
        Set<Integer> trackIds = new HashSet<>();
        for (Track track : getTracks()) trackIds.add(track.getId());
        result = result + trackIds.hashCode();
        return result;
    }

    public boolean isAlbum() {
        return type == FEED_TYPE_ALBUM;
    }

    public boolean isCover() {
        return type == FEED_TYPE_COVER;
    }

    public boolean isPodcastAudio() {
        return type == FEED_TYPE_PODCAST_AUDIO;
    }

    public boolean isPodcastVideo() {
        return type == FEED_TYPE_PODCAST_VIDEO;
    }

    public void setAlbum(Album album) {
        this.album = album;
    }

    public void setCoverPlaylist(CoverPlaylist coverPlaylist) {
        this.coverPlaylist = coverPlaylist;
    }

    public void setPodcastShow(RadioShow podcastShow) {
        this.podcastShow = podcastShow;
    }

    public void setTracks(List<Track> tracks) {
        this.tracks = tracks;
    }

    public void setType(int type) {
        this.type = type;
    }
}
