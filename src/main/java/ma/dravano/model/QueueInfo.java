/*
 * Describes where a playback queue comes from and how to page through it. It holds a source type
 * code, an optional search string, the album or playlist it belongs to, and a cursor made of the
 * last track's id and type plus a more-tracks flag. Each instance gets a UUID at construction,
 * which setId can replace. getPlaylistId and getTotalQueueTrack choose a source by type, so the
 * album or playlist must be set through setAlbum or setPlaylist before they report anything.
 * Equality and hashing use the paging state, type and search string, not the id or the source
 * objects.
 */
package ma.dravano.model;

import app.util.AppUtils;

import ma.dravano.model.covers.Album;
import ma.dravano.model.covers.CoverPlaylist;

public class QueueInfo {

    public static final int QUEUE_NONE = 0;
    public static final int QUEUE_SHOW = 1;
    public static final int QUEUE_FEED = 2;
    public static final int QUEUE_SEARCH = 3;
    public static final int QUEUE_PLAYLIST = 5;
    public static final int QUEUE_TRENDING_TRACKS = 6;
    public static final int QUEUE_ALBUM = 7;
    public static final int QUEUE_USER_PLAYLIST = 8;
    public static final int QUEUE_COVERS_SIMILAR_TRACK = 9;
    public static final int QUEUE_USER_TRACKS = 10;
    public static final int QUEUE_DISCOVERY = 11;
    public static final int QUEUE_DAILY_MIX_PLAYLIST = 12;
    public static final int QUEUE_RECENTLY_PLAYED = 13;
    public static final int QUEUE_SEARCH_PODCAST = 14;
    public static final int QUEUE_SEARCH_COVERS = 15;

    public static final int QUEUE_TYPE_SAVED_PODCAST = 16;
    public static final int QUEUE_TYPE_SAVED_COVER = 17;

    public static final int LIMIT = 30;

    private int albumId;
    private int playlistId;

    private Album album;
    private CoverPlaylist playlist;
    /**
     * Starts true, so a new queue reports more tracks until setHasMoreTracks(false) is called.
     */
    private boolean hasMoreTracks = true;
    /**
     * Paging cursor together with lastTrackType; both stay 0 until set.
     */
    private int lastTrackId;
    private int type;
    private String searchStr;
    /**
     * UUID from the constructor; equals and hashCode ignore it, so two queues with different ids
     * but the same paging state are equal.
     */
    private String id;

    private int lastTrackType;

    public QueueInfo(int type) {

        this.type = type;
        this.id = AppUtils.generateUuid();
    }

    /**
     * For search queues; the single-argument constructor leaves searchStr null.
     */
    public QueueInfo(int type, String search) {

        this.type = type;
        this.searchStr = search;
        this.id = AppUtils.generateUuid();
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || QueueInfo.class != o.getClass()) return false;

        QueueInfo info = (QueueInfo) o;

        // These fields change as paging advances, so an instance must not be mutated while it
        // serves as a hash key.
        if (hasMoreTracks != info.hasMoreTracks) return false;
        if (lastTrackId != info.lastTrackId) return false;
        if (type != info.type) return false;
        return searchStr != null ? searchStr.equals(info.searchStr) : info.searchStr == null;
    }

    public Album getAlbum() {
        return album;
    }

    public int getAlbumId() {

        return albumId;
    }

    public String getId() {
        return id;
    }

    public int getLastTrackId() {
        return lastTrackId;
    }

    public int getLastTrackType() {

        return lastTrackType;
    }

    public CoverPlaylist getPlaylist() {
        return playlist;
    }

    /**
     * The type selects the field: playlist and user-playlist queues return playlistId, album
     * queues return albumId, and every other type returns 0. For example, type 7 with albumId 42
     * returns 42.
     */
    public int getPlaylistId() {

        if (isPlaylistQueue() || isUserPlaylistTrackQueue()) {
            return playlistId;
        }

        if (isAlbumQueue()) {
            return albumId;
        }

        return 0;
    }

    public String getSearchStr() {
        return searchStr;
    }

    /**
     * A count is reported only for album or playlist queues whose object is set; a user-playlist
     * queue returns 0 even when a playlist is set.
     */
    public int getTotalQueueTrack() {

        if (isAlbumQueue() && album != null) {
            return album.getTotalTracks();
        }

        if (isPlaylistQueue() && playlist != null) {
            return playlist.getTotalTracks();
        }

        return 0;
    }

    public int getType() {
        return type;
    }

    public boolean hasMoreTracks() {
        return hasMoreTracks;
    }

    @Override
    public int hashCode() {

        // Folds the same four fields that equals compares, multiplying by 31 at each step.
        int result = (hasMoreTracks ? 1 : 0);
        result = 31 * result + lastTrackId;
        result = 31 * result + type;
        result = 31 * result + (searchStr != null ? searchStr.hashCode() : 0);

        return result;
    }

    public boolean isAlbumQueue() {
        return type == QUEUE_ALBUM;
    }

    public boolean isPlaylistQueue() {
        return type == QUEUE_PLAYLIST;
    }

    /**
     * Counts only the podcast and covers search types; QUEUE_SEARCH (3) is not included.
     */
    public boolean isSearchingQueue() {
        return type == QUEUE_SEARCH_COVERS || type == QUEUE_SEARCH_PODCAST;
    }

    public boolean isUserPlaylistTrackQueue() {
        return type == QUEUE_USER_PLAYLIST;
    }

    public boolean isUserTrackQueue() {

        return type == QUEUE_TYPE_SAVED_COVER || type == QUEUE_TYPE_SAVED_PODCAST;
    }

    /**
     * Calls album.getId(), so a null album throws NullPointerException; this keeps albumId in step
     * with the album.
     */
    public void setAlbum(Album album) {

        this.album = album;
        this.albumId = album.getId();
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setHasMoreTracks(boolean hasMoreTracks) {
        this.hasMoreTracks = hasMoreTracks;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastTrackId(int lastTrackId) {

        this.lastTrackId = lastTrackId;
    }

    public void setLastTrackType(int lastTrackType) {

        this.lastTrackType = lastTrackType;
    }

    /**
     * Same pattern as setAlbum: a null playlist throws, and playlistId is kept in step with the
     * playlist.
     */
    public void setPlaylist(CoverPlaylist playlist) {

        this.playlist = playlist;
        this.playlistId = playlist.getId();
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    public void setType(int type) {
        this.type = type;
    }
}
