/*
 * Album data filled by the Parcelable wrapper, which writes the package-private fields directly
 * and sets the private track list by reflection. The getters build display strings from the track
 * count, total duration and release date.
 */
package ma.dravano.model.covers;

import java.util.Collections;
import java.util.List;

import app.util.AppUtils;
import app.util.DateFormatter;

import ma.dravano.model.Track;

public class Album {

    String description;

    String image_url;

    Artist artist;

    String name;

    long release_date;

    int total_tracks;

    double total_track_time;

    int id;

    private List<Track> tracks;

    public String getAlbumInfoSubTitle() {
        // For example, 12 tracks named Blue gives "12 Tracks • Blue"; getSubTitle instead uses the
        // singular "Track" whatever the count.
        return total_tracks + " Tracks \u2022 " + getName();
    }

    public Artist getArtist() {
        return artist;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getName() {
        return name;
    }

    public String getRelease_date() {
        return DateFormatter.formatDate(release_date);
    }

    public String getSubTitle() {
        return total_tracks + " Track \u2022 " + AppUtils.formatMinutes(total_track_time);
    }

    public int getTotalTracks() {
        return total_tracks;
    }

    public List<Track> getTracks() {
        // A null list becomes the shared immutable empty list, so callers can iterate without
        // checking but cannot add to the result.
        if (tracks == null) {
            return Collections.emptyList();
        }
        return tracks;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTotalTracks(int total_tracks) {
        this.total_tracks = total_tracks;
    }

    public void setTracks(List<Track> tracks) {
        this.tracks = tracks;
    }
}
