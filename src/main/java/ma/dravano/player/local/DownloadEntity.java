package ma.dravano.player.local;

/**
 * A row of the OfflineDownloadInfo table: one track kept offline for one playlist. typeId is the
 * playlist id (-1 and -2 for the library lists) and type the kind of list (1, 2, or 3 for a user
 * playlist).
 */
public class DownloadEntity {

    /**
     * The constructor below leaves id at 0.
     */
    public int id, typeId, type, trackId, trackType;

    public DownloadEntity() { }

    /**
     * Fills every field except id.
     */
    public DownloadEntity(int typeId, int type, int trackId, int trackType) {
        this.typeId = typeId;
        this.type = type;
        this.trackId = trackId;
        this.trackType = trackType;
    }
}
