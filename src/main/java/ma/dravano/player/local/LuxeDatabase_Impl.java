/*
 * Room's implementation of the database: it builds the SQLite open helper around a delegate for
 * schema version 3 that creates, drops and checks the TrackDownloadInfo and OfflineDownloadInfo
 * tables, forwards create and open events to registered callbacks, empties both tables on request,
 * tracks them for invalidation and lazily creates one DownloadDaoImpl.
 */
package ma.dravano.player.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class LuxeDatabase_Impl extends LuxeDatabase {
	/**
	 * volatile so the unlocked first read in getDownloadInfoDao sees a fully built DAO published
	 * by another thread.
	 */
	private volatile DownloadDao _downloadDao;


	@Override
	protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
		// The 3 is the schema version; the first hash after the delegate must equal the one
		// createAllTables writes to room_master_table, which Room compares on open to spot a
		// schema mismatch.
		RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
			@Override
			public void createAllTables(SupportSQLiteDatabase db) {
				db.execSQL("CREATE TABLE IF NOT EXISTS `TrackDownloadInfo` (`id` INTEGER NOT NULL, `downloadState` INTEGER NOT NULL, `trackId` INTEGER NOT NULL, `trackType` INTEGER NOT NULL, `trackTitle` TEXT, `downloadUrl` TEXT, PRIMARY KEY(`id`))");
				db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineDownloadInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typeId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `trackId` INTEGER NOT NULL, `trackType` INTEGER NOT NULL)");
				db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// Row 42 stores the schema identity hash that Room reads back on each open.
				db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d1b8b7afc2bafc8886acc9f822d93841\")");
			}

			@Override
			public void dropAllTables(SupportSQLiteDatabase db) {
				// Room calls this when it falls back to destructive migration, before
				// createAllTables rebuilds the tables.
				db.execSQL("DROP TABLE IF EXISTS `TrackDownloadInfo`");
				db.execSQL("DROP TABLE IF EXISTS `OfflineDownloadInfo`");
			}

			@Override
			protected void onCreate(SupportSQLiteDatabase db) {
				// Runs after the tables exist, once for a newly created database.
				if (LuxeDatabase_Impl.this.mCallbacks != null) {
					int size = LuxeDatabase_Impl.this.mCallbacks.size();
					for (int i = 0; i < size; i++) {
						((RoomDatabase.Callback) LuxeDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
					}
				}
			}

			@Override
			public void onOpen(SupportSQLiteDatabase db) {
				// The database is stored first so the invalidation tracker and callbacks can use
				// it.
				LuxeDatabase_Impl.this.mDatabase = db;
				LuxeDatabase_Impl.this.internalInitInvalidationTracker(db);
				if (LuxeDatabase_Impl.this.mCallbacks != null) {
					int size = LuxeDatabase_Impl.this.mCallbacks.size();
					for (int i = 0; i < size; i++) {
						((RoomDatabase.Callback) LuxeDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
					}
				}
			}

			@Override
			protected void validateMigration(SupportSQLiteDatabase db) {
				HashMap<String, TableInfo.Column> _columnsTrackDownloadInfo = new HashMap<String, TableInfo.Column>(6);
				// Column arguments are name, SQL type, not-null and primary-key position, so id is
				// a non-null INTEGER and the first key column, while 0 means not part of the key.
				_columnsTrackDownloadInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
				_columnsTrackDownloadInfo.put("downloadState", new TableInfo.Column("downloadState", "INTEGER", true, 0));
				_columnsTrackDownloadInfo.put("trackId", new TableInfo.Column("trackId", "INTEGER", true, 0));
				_columnsTrackDownloadInfo.put("trackType", new TableInfo.Column("trackType", "INTEGER", true, 0));
				// Nullable because the CREATE statement gives the TEXT columns no NOT NULL.
				_columnsTrackDownloadInfo.put("trackTitle", new TableInfo.Column("trackTitle", "TEXT", false, 0));
				_columnsTrackDownloadInfo.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0));
				HashSet<TableInfo.ForeignKey> _foreignKeysTrackDownloadInfo = new HashSet<TableInfo.ForeignKey>(0);
				HashSet<TableInfo.Index> _indicesTrackDownloadInfo = new HashSet<TableInfo.Index>(0);
				TableInfo _infoTrackDownloadInfo = new TableInfo("TrackDownloadInfo", _columnsTrackDownloadInfo, _foreignKeysTrackDownloadInfo, _indicesTrackDownloadInfo);
				TableInfo _existingTrackDownloadInfo = TableInfo.read(db, "TrackDownloadInfo");
				// After a migration the on-disk table, read through TableInfo.read, must equal
				// this expected shape exactly, or opening fails with both shapes in the message.
				if (!_infoTrackDownloadInfo.equals(_existingTrackDownloadInfo)) {
					throw new IllegalStateException("Migration didn't properly handle TrackDownloadInfo(ma.dravano.model.TrackDownloadInfo).\n"
							+ " Expected:\n" + _infoTrackDownloadInfo + "\n"
							+ " Found:\n" + _existingTrackDownloadInfo);
				}
				// Same column-by-column check for the second table, which has five columns and no
				// foreign keys or indices.
				HashMap<String, TableInfo.Column> _columnsOfflineDownloadInfo = new HashMap<String, TableInfo.Column>(5);
				_columnsOfflineDownloadInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
				_columnsOfflineDownloadInfo.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0));
				_columnsOfflineDownloadInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
				_columnsOfflineDownloadInfo.put("trackId", new TableInfo.Column("trackId", "INTEGER", true, 0));
				_columnsOfflineDownloadInfo.put("trackType", new TableInfo.Column("trackType", "INTEGER", true, 0));
				HashSet<TableInfo.ForeignKey> _foreignKeysOfflineDownloadInfo = new HashSet<TableInfo.ForeignKey>(0);
				HashSet<TableInfo.Index> _indicesOfflineDownloadInfo = new HashSet<TableInfo.Index>(0);
				TableInfo _infoOfflineDownloadInfo = new TableInfo("OfflineDownloadInfo", _columnsOfflineDownloadInfo, _foreignKeysOfflineDownloadInfo, _indicesOfflineDownloadInfo);
				TableInfo _existingOfflineDownloadInfo = TableInfo.read(db, "OfflineDownloadInfo");
				if (!_infoOfflineDownloadInfo.equals(_existingOfflineDownloadInfo)) {
					throw new IllegalStateException("Migration didn't properly handle OfflineDownloadInfo(ma.dravano.player.local.OfflineDownloadInfo).\n"
							+ " Expected:\n" + _infoOfflineDownloadInfo + "\n"
							+ " Found:\n" + _existingOfflineDownloadInfo);
				}
			}
		}, "d1b8b7afc2bafc8886acc9f822d93841", "236d939727386ea181ea7867952d7275");
		SupportSQLiteOpenHelper.Configuration.Builder _sqlBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
		_sqlBuilder.name(configuration.name);
		_sqlBuilder.callback(_openCallback);
		SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqlBuilder.build();
		// The configured factory creates the actual helper, opening the database file named in the
		// configuration.
		final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
		return _helper;
	}

	@Override
	public void clearAllTables() {
		// Room's check throws when called on the main thread unless the configuration allows
		// main-thread queries.
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try {
			// Both deletes share one transaction, so a failure leaves neither table emptied.
			super.beginTransaction();
			_db.execSQL("DELETE FROM `TrackDownloadInfo`");
			_db.execSQL("DELETE FROM `OfflineDownloadInfo`");
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
			// The checkpoint and VACUUM run after the transaction ends, since VACUUM cannot run
			// inside one; the inTransaction check skips it while an outer transaction is still
			// open.
			_db.query("PRAGMA wal_checkpoint(FULL)").close();
			if (!_db.inTransaction()) {
				_db.execSQL("VACUUM");
			}
		}
	}

	@Override
	protected InvalidationTracker createInvalidationTracker() {
		// Queries observing either table are notified when its rows change.
		return new InvalidationTracker(this, "TrackDownloadInfo", "OfflineDownloadInfo");
	}

	@Override
	public DownloadDao getDownloadInfoDao() {
		// Double-checked locking: only early callers take the lock, and exactly one
		// DownloadDaoImpl is built.
		if (_downloadDao != null) {
			return _downloadDao;
		} else {
			synchronized(this) {
				if(_downloadDao == null) {
					_downloadDao = new DownloadDaoImpl(this);
				}
				return _downloadDao;
			}
		}
	}
}
