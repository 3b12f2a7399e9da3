package ma.dravano.model.search;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ma.dravano.model.Track;
import ma.dravano.model.covers.CoverPlaylist;

/**
 * One recent-search entry. type follows Track.type for tracks (1 podcast, 2 cover); other values
 * (3 playlist, 4 user playlist) are playlist entries carried in playlist. Equality is by value, as
 * for a Kotlin data class, so a list's contains finds an equal entry.
 */
public final class SearchHistory {

    int type;
    Track track;
    CoverPlaylist playlist;

    public SearchHistory(int type, Track track, CoverPlaylist playlist) {
        this.type = type;
        this.track = track;
        this.playlist = playlist;
    }

    /**
     * The Kotlin default-arguments form that Java callers use: bit 4 of mask leaves playlist
     * out (null); marker is always null.
     */
    public SearchHistory(int type, Track track, CoverPlaylist playlist, int mask, DefaultConstructorMarker marker) {
        // Only the playlist bit is tested; a mask without bit 4, such as 3, keeps the given
        // playlist.
        this(type, track, (mask & 4) != 0 ? null : playlist);
    }

    public CoverPlaylist getPlaylist() {
        return playlist;
    }

    public Track getTrack() {
        return track;
    }

    public boolean isCoverTrack() {
        return type == Track.COVER_TRACK;
    }

    public boolean isPodcastTrack() {
        return type == Track.PODCAST_TRACK;
    }

    /**
     * False for playlist entries, which carry playlist instead of track.
     */
    public boolean isTrack() {
        return isPodcastTrack() || isCoverTrack();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchHistory)) return false;

        SearchHistory that = (SearchHistory) o;

        if (type != that.type) return false;
        // Two entries with null tracks match on that field; otherwise Track.equals decides.
        if (track != null ? !track.equals(that.track) : that.track != null) return false;
        return playlist != null ? playlist.equals(that.playlist) : that.playlist == null;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal entries hash alike in sets and maps.
        int result = type;
        result = 31 * result + (track != null ? track.hashCode() : 0);
        result = 31 * result + (playlist != null ? playlist.hashCode() : 0);
        return result;
    }
}
