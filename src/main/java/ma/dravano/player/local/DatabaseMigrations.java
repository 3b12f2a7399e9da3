/*
 * Room schema migrations that DatabaseModule registers, one from version 1 to 2 and one from 2 to
 * 3. MIGRATION_1_2 rebuilds TrackDownloadInfo by creating a copy, copying rows, dropping the old
 * table and renaming the copy. It then creates OfflineDownloadInfo and seeds it with one row for
 * each track row. MIGRATION_2_3 adds a trackTitle column and renumbers the downloadState codes in
 * place. Both run on the SupportSQLiteDatabase that Room passes in, with plain SQL.
 */
package ma.dravano.player.local;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class DatabaseMigrations {
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkParameterIsNotNull(database, "database");
            // Creation table
            database.execSQL("CREATE TABLE TrackDownloadInfo_new (id INTEGER NOT NULL, trackId INTEGER NOT NULL, trackType INTEGER NOT NULL, downloadUrl TEXT, downloadState INTEGER NOT NULL,  PRIMARY KEY(id))");
            // Copy the data
            database.execSQL(
                    "INSERT INTO TrackDownloadInfo_new (id, trackId, trackType, downloadUrl, downloadState) "
                            + "SELECT id, trackId, trackType, downloadUrl, downloadState FROM TrackDownloadInfo");
            // Remove the old table
            database.execSQL("DROP TABLE TrackDownloadInfo");
            // Change the table name to the correct one
            database.execSQL("ALTER TABLE TrackDownloadInfo_new RENAME TO TrackDownloadInfo");

            // IF NOT EXISTS lets this statement succeed even when the table is already there.
            database.execSQL("CREATE TABLE IF NOT EXISTS OfflineDownloadInfo (id INTEGER NOT NULL, typeId INTEGER NOT NULL, type INTEGER NOT NULL, trackId INTEGER NOT NULL, trackType INTEGER NOT NULL, PRIMARY KEY(id) )");
            // The query runs after the rename, so it reads the rebuilt TrackDownloadInfo table.
            Cursor cursor = database.query("SELECT trackId, trackType FROM TrackDownloadInfo");
            if (cursor.moveToFirst()) {
                do {
                    int trackType = cursor.getInt(cursor.getColumnIndex("trackType"));
                    int trackId = cursor.getInt(cursor.getColumnIndex("trackId"));
                    // Track type 2 gets type id -2, every other type -1
                    int typeId = trackType != 2 ? -1 : -2;
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("typeId", typeId);
                    // The type column receives the track type, so type and trackType hold the same
                    // value in each migrated row.
                    contentValues.put("type", trackType);
                    contentValues.put("trackId", trackId);
                    contentValues.put("trackType", trackType);
                    // No id is put, so SQLite fills the INTEGER PRIMARY KEY with a new rowid.
                    // CONFLICT_REPLACE overwrites any row that clashes on a constraint.
                    database.insert("OfflineDownloadInfo", SQLiteDatabase.CONFLICT_REPLACE, contentValues);

                } while (cursor.moveToNext());
            }
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkParameterIsNotNull(database, "database");

            //Add track title column
            database.execSQL("ALTER TABLE TrackDownloadInfo ADD COLUMN trackTitle TEXT DEFAULT ''");
            //Update download state
            database.execSQL("UPDATE TrackDownloadInfo SET downloadState = 5 WHERE downloadState = 3");
            // The updates go from the highest code down, so each row moves only once. Codes 3, 2
            // and 1 become 5, 3 and 2. A row with 2 becomes 3 here, and the next statement leaves
            // it alone. In the reverse order, a 1 would become 2, then 3, then 5.
            database.execSQL("UPDATE TrackDownloadInfo SET downloadState = 3 WHERE downloadState = 2");
            database.execSQL("UPDATE TrackDownloadInfo SET downloadState = 2 WHERE downloadState = 1");

            Timber.d("Migration done");

        }
    };

    /**
     * Holds only static migrations, so no instances are made.
     */
    private DatabaseMigrations() {
    }
}
