package ma.dravano.player.local;

/**
 * Room database with a single DAO for the download tables.
 */
public abstract class LuxeDatabase extends d.s.f_2 {
   public abstract DownloadDao getDownloadInfoDao();
}
