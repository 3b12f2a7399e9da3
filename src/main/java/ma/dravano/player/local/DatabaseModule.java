/*
 * Builds the Room database file "LUXE_RADIO" with both migrations registered, and hands out its
 * download DAO.
 */
package ma.dravano.player.local;

import android.content.Context;

import androidx.room.Room;

public class DatabaseModule {

  public LuxeDatabase createDatabase(Context context) {
    // The application context is used, so the database is not bound to the lifetime of whatever
    // context the caller passed.
    return Room.databaseBuilder(context.getApplicationContext(), LuxeDatabase.class, "LUXE_RADIO")
        .addMigrations(DatabaseMigrations.MIGRATION_1_2, DatabaseMigrations.MIGRATION_2_3)
        .build();
  }

  public DownloadDao provideDownloadDao(LuxeDatabase database) {
    return database.getDownloadInfoDao();
  }
}
