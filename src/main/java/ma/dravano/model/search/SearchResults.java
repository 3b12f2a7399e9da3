package ma.dravano.model.search;

import java.util.List;

import ma.dravano.model.Track;
import ma.dravano.model.covers.CoverPlaylist;

/**
 * One search response: podcast tracks, cover tracks and playlists, each with a score that orders
 * the sections. Any list may be null when the response leaves it out.
 */
public class SearchResults {

    List<Track> podcasts;
    List<Track> covers;
    List<CoverPlaylist> playlists;
    /**
     * An int left out of the response stays 0, so that section scores 0.
     */
    int podcastScore;
    int coversScore;
    int playlistScore;

    /**
     * Returns the held list itself, so changes to it show in this result.
     */
    public List<Track> getCovers() {
        return covers;
    }

    public int getCoversScore() {
        return coversScore;
    }

    public int getPlaylistScore() {
        return playlistScore;
    }

    public List<CoverPlaylist> getPlaylists() {
        return playlists;
    }

    public int getPodcastScore() {
        return podcastScore;
    }

    /**
     * Reads the podcasts list that setPodcasts writes.
     */
    public List<Track> getPodcastTrack() {
        // The list may be null; callers check it before iterating.
        return podcasts;
    }

    public void setCovers(List<Track> covers) {
        this.covers = covers;
    }

    public void setPlaylists(List<CoverPlaylist> playlists) {
        this.playlists = playlists;
    }

    public void setPodcasts(List<Track> podcasts) {
        this.podcasts = podcasts;
    }
}
