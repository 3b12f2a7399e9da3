package ma.dravano.player.local;

import java.util.List;

import ma.dravano.model.TrackDownloadInfo;

/**
 * Entities and track infos are both keyed by the pair of id and chapter_id.
 */
public interface DownloadDao {

    /* ------------ CRUD operations ------------ */
    void insertEntity(DownloadEntity download);

    /**
     * Both parts of the key are needed; id alone does not identify an entry.
     */
    DownloadEntity findEntity(int id, int chapter_id);

    List<DownloadEntity> getEntitiesByIds(List<Integer> ids);

    List<DownloadEntity> getAllDownloads();

    void delete (int id, int chapter_id);
    /**
     * Unlike delete, this takes ids only and no chapter_id.
     */
    void deleteByIds(List<Integer> ids);


    /* ------------ CRUD operations on TrackDownloadInfo ------------ */
    void insertTrackInfo(TrackDownloadInfo trackDownloadInfo);

    TrackDownloadInfo getTrackInfo(int id, int chapter_id);



    void updateTrackInfo(TrackDownloadInfo trackDownloadInfo);
    void deleteTrackInfo (int id, int chapter_id);

    /* --------- Queries ----------------- */

    List<TrackDownloadInfo> getAllTrackInfos();

    /**
     * Filters by a list of ids inside one chapter and one state.
     */
    List<DownloadEntity> getEntitiesByIdRange(int [] ids, int chapter_id, int state);

    /**
     * Sets the state for the given ids; the second key here is named trackId, not chapter_id.
     */
    void updateStates(int[] ids, int trackId, int state);
}
