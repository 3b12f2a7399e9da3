/*
 * Room database whose only accessor returns the download DAO.
 */
package ma.dravano.player.local;

public abstract class LuxeDatabase extends androidx.room.RoomDatabase {
   public abstract DownloadDao getDownloadInfoDao();
}
