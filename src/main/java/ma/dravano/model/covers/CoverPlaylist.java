/*
 * Playlist model for both curated and user-owned playlists, moved between components by
 * CoverPlaylist$$Parcelable, which reads and writes its package-private fields directly. Identity
 * is the numeric id: equals needs the exact class and the same id, and hashCode returns the id.
 * The getters fall back to "user" when no name is set and to an empty list when tracks are null,
 * and they derive download state from a status code where -1 means none.
 */
package ma.dravano.model.covers;

import java.util.Collections;
import java.util.List;

import app.util.AppUtils;
import app.util.DateFormatter;

import ma.dravano.model.Track;

public class CoverPlaylist {
    public static int TYPE_PRIVATE;
    public static int TYPE_PUBLIC = 1;

    String description;
    /**
     * -1 means no download status; the download-state getters below interpret the other codes.
     */
    int downloadStatus = -1;
    int followers_count;
    Curator curator;
    String image_url;
    int id;
    boolean is_subscribed;
    boolean isSavedCover;
    String name;
    int total_tracks;
    List<Track> tracks;
    int user_id;
    int user_playlist_type;
    double total_track_time;
    long release_date;
    String username;

    public void addTrack(Track track) {
        // A null list is left null, so the track is dropped; a track equal to one already present
        // is skipped, and the stored list must accept add.
        if (tracks != null && !tracks.contains(track)) {
            tracks.add(track);
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            Class oClass;
            if (object != null)
                oClass = object.getClass();
            else
                return false;
            // The exact class is checked rather than instanceof, so a subclass instance is never
            // equal to a CoverPlaylist with the same id.
            return CoverPlaylist.class == oClass && getId() == ((CoverPlaylist) object).getId();
        }
    }

    @Override
    public int hashCode() {
        return getId();
    }

    public Curator getCurator() {
        return curator;
    }

    /**
     * Falls back to "user" when there is no curator or its name is null or empty.
     */
    public String getCuratorName() {
        if(curator == null){
            return "user";
        }
        String name = curator.getName();
        return name == null || name.isEmpty() ? "user" : name;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return image_url;
    }

    public String getName() {
        return name;
    }

    public String getPlayListInfoSubTitle() {
        // Without a curator, the user name is shown instead, which itself defaults to "user"; for
        // example, 5 tracks with curator Radio gives "5 Tracks • Radio".
        if (curator == null) {
            return getTotalTracks() + " Tracks \u2022 " + getUserName();
        }
        return getTotalTracks() + " Tracks \u2022 " + getCuratorName();
    }

    public String getReleaseDateString() {
        return DateFormatter.formatDate(release_date);
    }

    public long getRelease_date() {
        return release_date;
    }

    public String getSmallestSizeImageUrl() {
        return AppUtils.fixResourceName(image_url);
    }

    public String getSubTitle() {
        // Uses the singular "Track" whatever the count, with the duration formatted by
        // AppUtils.formatMinutes.
        return getTotalTracks() + " Track \u2022 " + AppUtils.formatMinutes(getTotalTrackTime());
    }

    public String getSubTitleWithReleaseDate() {
        return getTotalTracks() + " Track \u2022 " + getReleaseDateString();
    }

    public int getTotalFollowers() {
        return followers_count;
    }

    public double getTotalTrackTime() {
        return total_track_time;
    }

    public int getTotalTracks() {
        return total_tracks;
    }

    public List<Track> getTracks() {
        return tracks == null ? Collections.emptyList() : tracks;
    }

    public int getUserId() {
        return user_id;
    }

    public String getUserName() {
        return username != null && !username.isEmpty() ? username : "user";
    }

    public boolean hasDownloadStatus() {
        return downloadStatus != -1;
    }

    /**
     * Status 3 counts as downloaded and statuses 0 and 2 as downloading; 1 and any other code
     * report neither.
     */
    public boolean isDownloaded() {
        return downloadStatus == 3;
    }

    public boolean isDownloading() {
        return downloadStatus == 0 || downloadStatus == 2;
    }

    /**
     * TYPE_PRIVATE has no initializer and so is 0, the default of user_playlist_type; a playlist
     * whose type was never set therefore counts as private.
     */
    public boolean isPrivatePlaylist() {
        return user_playlist_type == TYPE_PRIVATE;
    }

    public boolean isPublicPlaylist() {
        return user_playlist_type == TYPE_PUBLIC;
    }

    public boolean isSubscribed() {
        return is_subscribed;
    }

    /**
     * A user id of 0 marks a playlist with no owning user.
     */
    public boolean isUserPlaylist() {
        return user_id != 0;
    }

    public void setCurator(Curator curator) {
        this.curator = curator;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setId(int playlistId) {
        id = playlistId;
    }

    public void setImageUrl(String imageUrl) {
        image_url = imageUrl;
    }

    public void setIsSubscribed(boolean isSubscribed) {
        is_subscribed = isSubscribed;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * setPlaylistType and setUserPlaylistType write the same field.
     */
    public void setPlaylistType(int type) {
        user_playlist_type = type;
    }

    public void setTotalTracks(int totalTracks) {
        total_tracks = totalTracks;
    }

    public void setTracks(List<Track> tracks) {
        this.tracks = tracks;
    }

    public void setUserId(int userId) {
        user_id = userId;
    }

    public void setUserPlaylistType(int userPlaylistType) {
        user_playlist_type = userPlaylistType;
    }

    public void setUsername(String userName) {
        username = userName;
    }

}
