package ma.dravano.player.local;

import java.util.List;

import ma.dravano.model.TrackDownloadInfo;

/**
 * Entities and track infos are both looked up by the pair of track id and track type.
 */
public interface DownloadDao {

    /* ------------ CRUD operations ------------ */
    void insertOfflineDownload(DownloadEntity download);

    /**
     * Both parts of the key are needed; id alone does not identify an entry.
     */
    DownloadEntity getOfflineDownload(int trackId, int trackType);

    List<DownloadEntity> getPlaylistDownloadsExcept(List<Integer> playlistIds);

    List<DownloadEntity> getOfflineDownloads();

    void deleteOfflineDownload(int typeId, int trackId);
    /**
     * Deletes the playlist entities (type 3) whose playlist id is not in the list.
     */
    void deletePlaylistDownloadsExcept(List<Integer> playlistIds);


    /* ------------ CRUD operations on TrackDownloadInfo ------------ */
    void insertTrackDownloadInfo(TrackDownloadInfo trackDownloadInfo);

    TrackDownloadInfo getTrackDownloadInfo(int trackId, int trackType);



    void updateTrackDownloadInfo(TrackDownloadInfo trackDownloadInfo);
    void deleteTrackDownloadInfo(int trackId, int trackType);

    /* --------- Queries ----------------- */

    List<TrackDownloadInfo> getTrackDownloadInfos();

    /**
     * Entities of one playlist and type whose track id is not in the list.
     */
    List<DownloadEntity> getOfflineDownloadsExcept(int[] playlistIgnore, int playlistId, int trackType);

    /**
     * Deletes the entities of one playlist and type whose track id is not in the list.
     */
    void deleteOfflineDownloadsExcept(int[] playlistIgnore, int playlistId, int trackType);
}
