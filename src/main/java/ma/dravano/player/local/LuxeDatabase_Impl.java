package ma.dravano.player.local;

import java.util.HashMap;
import java.util.HashSet;

public final class LuxeDatabase_Impl extends LuxeDatabase {
	private volatile DownloadDao _downloadDao;


	@Override
	protected d.t.a.c_2 a(d.s.a configuration) {
		// Schema version 3; the identity hash written here must match the one passed below or
		// opening fails.
		d.s.h_2 _openCallback = new d.s.h_2(configuration, new d.s.h_2.a(3) {
			@Override
			public void a(d.t.a.b db) {
				db.execSQL("CREATE TABLE IF NOT EXISTS `TrackDownloadInfo` (`id` INTEGER NOT NULL, `downloadState` INTEGER NOT NULL, `trackId` INTEGER NOT NULL, `trackType` INTEGER NOT NULL, `trackTitle` TEXT, `downloadUrl` TEXT, PRIMARY KEY(`id`))");
				db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineDownloadInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typeId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `trackId` INTEGER NOT NULL, `trackType` INTEGER NOT NULL)");
				db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// The master table row with id 42 records the schema hash that is checked on open.
				db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d1b8b7afc2bafc8886acc9f822d93841\")");
			}

			@Override
			public void b(d.t.a.b db) {
				// Drops both tables; the callback calls this during destructive migration before
				// creating the tables again.
				db.execSQL("DROP TABLE IF EXISTS `TrackDownloadInfo`");
				db.execSQL("DROP TABLE IF EXISTS `OfflineDownloadInfo`");
			}

			@Override
			protected void c(d.t.a.b db) {
				if (LuxeDatabase_Impl.this.g != null) {
					int size = LuxeDatabase_Impl.this.g.size();
					for (int i = 0; i < size; i++) {
						((d.s.f_2.b) LuxeDatabase_Impl.this.g.get(i)).a(db);
					}
				}
			}

			// The database reference is stored before the open callbacks run, so they see an
			// opened database.
			@Override
			public void d(d.t.a.b db) {
				LuxeDatabase_Impl.this.a_4 = db;
				LuxeDatabase_Impl.this.a(db);
				if (LuxeDatabase_Impl.this.g != null) {
					int size = LuxeDatabase_Impl.this.g.size();
					for (int i = 0; i < size; i++) {
						((d.s.f_2.b) LuxeDatabase_Impl.this.g.get(i)).b(db);
					}
				}
			}

			@Override
			protected void e(d.t.a.b db) {
				// The expected columns list name, type, not-null flag and primary-key position;
				// any mismatch with the real table throws.
				HashMap<String, d.s.l.b.a> _columnsTrackDownloadInfo = new HashMap<String, d.s.l.b.a>(6);
				_columnsTrackDownloadInfo.put("id", new d.s.l.b.a("id", "INTEGER", true, 1));
				_columnsTrackDownloadInfo.put("downloadState", new d.s.l.b.a("downloadState", "INTEGER", true, 0));
				_columnsTrackDownloadInfo.put("trackId", new d.s.l.b.a("trackId", "INTEGER", true, 0));
				_columnsTrackDownloadInfo.put("trackType", new d.s.l.b.a("trackType", "INTEGER", true, 0));
				_columnsTrackDownloadInfo.put("trackTitle", new d.s.l.b.a("trackTitle", "TEXT", false, 0));
				_columnsTrackDownloadInfo.put("downloadUrl", new d.s.l.b.a("downloadUrl", "TEXT", false, 0));
				HashSet<d.s.l.b.b_2> _foreignKeysTrackDownloadInfo = new HashSet<d.s.l.b.b_2>(0);
				HashSet<d.s.l.b.d_2> _indicesTrackDownloadInfo = new HashSet<d.s.l.b.d_2>(0);
				d.s.l.b _infoTrackDownloadInfo = new d.s.l.b("TrackDownloadInfo", _columnsTrackDownloadInfo, _foreignKeysTrackDownloadInfo, _indicesTrackDownloadInfo);
				d.s.l.b _existingTrackDownloadInfo = d.s.l.b.a(db, "TrackDownloadInfo");
				// A migration that leaves a column type, nullability or key different from this
				// layout fails here instead of failing at query time.
				if (!_infoTrackDownloadInfo.equals(_existingTrackDownloadInfo)) {
					throw new IllegalStateException("Migration didn't properly handle TrackDownloadInfo(ma.dravano.model.TrackDownloadInfo).\n"
							+ " Expected:\n" + _infoTrackDownloadInfo + "\n"
							+ " Found:\n" + _existingTrackDownloadInfo);
				}
				HashMap<String, d.s.l.b.a> _columnsOfflineDownloadInfo = new HashMap<String, d.s.l.b.a>(5);
				_columnsOfflineDownloadInfo.put("id", new d.s.l.b.a("id", "INTEGER", true, 1));
				_columnsOfflineDownloadInfo.put("typeId", new d.s.l.b.a("typeId", "INTEGER", true, 0));
				_columnsOfflineDownloadInfo.put("type", new d.s.l.b.a("type", "INTEGER", true, 0));
				_columnsOfflineDownloadInfo.put("trackId", new d.s.l.b.a("trackId", "INTEGER", true, 0));
				_columnsOfflineDownloadInfo.put("trackType", new d.s.l.b.a("trackType", "INTEGER", true, 0));
				HashSet<d.s.l.b.b_2> _foreignKeysOfflineDownloadInfo = new HashSet<d.s.l.b.b_2>(0);
				HashSet<d.s.l.b.d_2> _indicesOfflineDownloadInfo = new HashSet<d.s.l.b.d_2>(0);
				d.s.l.b _infoOfflineDownloadInfo = new d.s.l.b("OfflineDownloadInfo", _columnsOfflineDownloadInfo, _foreignKeysOfflineDownloadInfo, _indicesOfflineDownloadInfo);
				d.s.l.b _existingOfflineDownloadInfo = d.s.l.b.a(db, "OfflineDownloadInfo");
				if (!_infoOfflineDownloadInfo.equals(_existingOfflineDownloadInfo)) {
					throw new IllegalStateException("Migration didn't properly handle OfflineDownloadInfo(ma.dravano.player.local.OfflineDownloadInfo).\n"
							+ " Expected:\n" + _infoOfflineDownloadInfo + "\n"
							+ " Found:\n" + _existingOfflineDownloadInfo);
				}
			}
		}, "d1b8b7afc2bafc8886acc9f822d93841", "236d939727386ea181ea7867952d7275");
		d.t.a.c_2.b.a _sqlBuilder = d.t.a.c_2.b.a(configuration.b);
		_sqlBuilder.a(configuration.c);
		_sqlBuilder.a(_openCallback);
		d.t.a.c_2.b _sqliteConfig = _sqlBuilder.a();
		final d.t.a.c_2 _helper = configuration.a.a(_sqliteConfig);
		return _helper;
	}

	@Override
	public void c() {
		super.a();
		final d.t.a.b _db = super.g().getWritableDatabase();
		try {
			super.b();
			_db.execSQL("DELETE FROM `TrackDownloadInfo`");
			_db.execSQL("DELETE FROM `OfflineDownloadInfo`");
			super.k();
		} finally {
			super.e();
			_db.b("PRAGMA wal_checkpoint(FULL)").close();
			// VACUUM fails inside a transaction, so it is skipped if one is still open.
			if (!_db.inTransaction()) {
				_db.execSQL("VACUUM");
			}
		}
	}

	@Override
	protected d.s.d_2 d() {
		// Lists the tables that query invalidation watches for changes.
		return new d.s.d_2(this, "TrackDownloadInfo", "OfflineDownloadInfo");
	}

	@Override
	public DownloadDao getDownloadInfoDao() {
		// Double-checked creation on the volatile field gives a single DAO per database without
		// locking after the first call.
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
