/*
 * Room DAO over two tables. TrackDownloadInfo holds per-track state, URL and title.
 * OfflineDownloadInfo links a track to a group through typeId and type. The constructor prepares
 * the insert and update adapters and the two shared delete statements once, and every write method
 * reuses them inside its own transaction. Read methods bind their arguments into a pooled
 * RoomSQLiteQuery, map cursor columns by name onto new entity objects, and close the cursor and
 * release the query in finally. The four "Except" methods build their SQL on each call, because
 * the number of IN placeholders depends on the input size.
 */
package ma.dravano.player.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import ma.dravano.model.TrackDownloadInfo;

public final class DownloadDaoImpl implements DownloadDao {
  /**
   * The database that every adapter and statement was created against. Each write begins and ends
   * a transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so inserting a TrackDownloadInfo whose id already exists overwrites
   * that row instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTrackDownloadInfo;

  /**
   * Uses INSERT OR REPLACE into OfflineDownloadInfo, and the id passes through nullif, as
   * described at the query.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDownloadEntity;

  /**
   * Updates a TrackDownloadInfo row matched by its id. UPDATE OR ABORT stops the statement on a
   * constraint violation.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTrackDownloadInfo;

  /**
   * Compiled once and lent out by acquire() and release(), so repeated deletes do not recompile
   * the SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTrack;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOffline;

  public DownloadDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrackDownloadInfo = new EntityInsertionAdapter<TrackDownloadInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TrackDownloadInfo`(`id`,`downloadState`,`trackId`,`trackType`,`trackTitle`,`downloadUrl`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackDownloadInfo value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.downloadState);
        stmt.bindLong(3, value.trackId);
        stmt.bindLong(4, value.trackType);
        // bindString is only given non-null values, and a null title or URL is stored as SQL NULL
        // through bindNull.
        if (value.trackTitle == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.trackTitle);
        }
        if (value.downloadUrl == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.downloadUrl);
        }
      }
    };
    this.__insertionAdapterOfDownloadEntity = new EntityInsertionAdapter<DownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid. An entity with
        // id 0 becomes a new row, while one with id 5 replaces row 5.
        return "INSERT OR REPLACE INTO `OfflineDownloadInfo`(`id`,`typeId`,`type`,`trackId`,`trackType`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.typeId);
        stmt.bindLong(3, value.type);
        stmt.bindLong(4, value.trackId);
        stmt.bindLong(5, value.trackType);
      }
    };
    this.__updateAdapterOfTrackDownloadInfo = new EntityDeletionOrUpdateAdapter<TrackDownloadInfo>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice. The SET keeps it unchanged, and the WHERE locates the row. If no
        // row has that id, nothing is updated and no error is raised.
        return "UPDATE OR ABORT `TrackDownloadInfo` SET `id` = ?,`downloadState` = ?,`trackId` = ?,`trackType` = ?,`trackTitle` = ?,`downloadUrl` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackDownloadInfo value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.downloadState);
        stmt.bindLong(3, value.trackId);
        stmt.bindLong(4, value.trackType);
        if (value.trackTitle == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.trackTitle);
        }
        if (value.downloadUrl == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.downloadUrl);
        }
        // The seventh placeholder is the WHERE id, bound to the same value as the first.
        stmt.bindLong(7, value.id);
      }
    };
    this.__preparedStmtOfDeleteTrack = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TrackDownloadInfo WHERE trackId=? AND trackType=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOffline = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineDownloadInfo WHERE typeId=? AND trackId=?";
        return _query;
      }
    };
  }

  @Override
  public void insertTrackDownloadInfo(final TrackDownloadInfo trackDownloadInfo) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back. The update and delete methods below follow the same pattern.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrackDownloadInfo.insert(trackDownloadInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOfflineDownload(final DownloadEntity download) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadEntity.insert(download);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTrackDownloadInfo(final TrackDownloadInfo trackDownloadInfo) {
    __db.beginTransaction();
    try {
      // The count of updated rows is ignored, so a missing id passes silently.
      __updateAdapterOfTrackDownloadInfo.handle(trackDownloadInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TrackDownloadInfo getTrackDownloadInfo(final int trackId, final int trackType) {
    final String _sql = "SELECT * FROM TrackDownloadInfo WHERE trackId=? AND trackType=?";
    // A pooled query sized for two arguments. The release in finally returns it to the pool even
    // if mapping throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trackId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, trackType);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column lookup by name throws IllegalArgumentException if a column is absent, such as
      // trackTitle in a table that has not had MIGRATION_2_3 applied.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDownloadState = _cursor.getColumnIndexOrThrow("downloadState");
      final int _cursorIndexOfTrackId = _cursor.getColumnIndexOrThrow("trackId");
      final int _cursorIndexOfTrackType = _cursor.getColumnIndexOrThrow("trackType");
      final int _cursorIndexOfTrackTitle = _cursor.getColumnIndexOrThrow("trackTitle");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
      final TrackDownloadInfo _result;
      // Only the first row is read.
      if(_cursor.moveToFirst()) {
        _result = new TrackDownloadInfo();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.downloadState = _cursor.getInt(_cursorIndexOfDownloadState);
        _result.trackId = _cursor.getInt(_cursorIndexOfTrackId);
        _result.trackType = _cursor.getInt(_cursorIndexOfTrackType);
        _result.trackTitle = _cursor.getString(_cursorIndexOfTrackTitle);
        _result.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DownloadEntity getOfflineDownload(final int trackId, final int trackType) {
    final String _sql = "SELECT * FROM OfflineDownloadInfo WHERE trackId=? AND trackType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trackId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, trackType);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTrackId = _cursor.getColumnIndexOrThrow("trackId");
      final int _cursorIndexOfTrackType = _cursor.getColumnIndexOrThrow("trackType");
      final DownloadEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new DownloadEntity();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.typeId = _cursor.getInt(_cursorIndexOfTypeId);
        _result.type = _cursor.getInt(_cursorIndexOfType);
        _result.trackId = _cursor.getInt(_cursorIndexOfTrackId);
        _result.trackType = _cursor.getInt(_cursorIndexOfTrackType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DownloadEntity> getOfflineDownloads() {
    final String _sql = "SELECT * FROM OfflineDownloadInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTrackId = _cursor.getColumnIndexOrThrow("trackId");
      final int _cursorIndexOfTrackType = _cursor.getColumnIndexOrThrow("trackType");
      // The capacity is preset from the row count. moveToNext from the position before the first
      // row visits every row once, and an empty table gives an empty list.
      final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadEntity _item;
        _item = new DownloadEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.typeId = _cursor.getInt(_cursorIndexOfTypeId);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.trackId = _cursor.getInt(_cursorIndexOfTrackId);
        _item.trackType = _cursor.getInt(_cursorIndexOfTrackType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TrackDownloadInfo> getTrackDownloadInfos() {
    final String _sql = "SELECT * FROM TrackDownloadInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDownloadState = _cursor.getColumnIndexOrThrow("downloadState");
      final int _cursorIndexOfTrackId = _cursor.getColumnIndexOrThrow("trackId");
      final int _cursorIndexOfTrackType = _cursor.getColumnIndexOrThrow("trackType");
      final int _cursorIndexOfTrackTitle = _cursor.getColumnIndexOrThrow("trackTitle");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
      final List<TrackDownloadInfo> _result = new ArrayList<TrackDownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrackDownloadInfo _item;
        _item = new TrackDownloadInfo();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.downloadState = _cursor.getInt(_cursorIndexOfDownloadState);
        _item.trackId = _cursor.getInt(_cursorIndexOfTrackId);
        _item.trackType = _cursor.getInt(_cursorIndexOfTrackType);
        _item.trackTitle = _cursor.getString(_cursorIndexOfTrackTitle);
        _item.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteTrackDownloadInfo(final int trackId, final int trackType) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTrack.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, trackId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, trackType);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTrack.release(_stmt);
    }
  }

  @Override
  public void deleteOfflineDownload(final int typeId, final int trackId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOffline.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, typeId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, trackId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOffline.release(_stmt);
    }
  }

  @Override
  public void deletePlaylistDownloadsExcept(final List<Integer> playlistIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM OfflineDownloadInfo WHERE typeId NOT IN (");
    final int _inputSize = playlistIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND type=3");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call because the placeholder count varies. This statement is not the pooled
    // SharedSQLiteStatement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : playlistIds) {
      // A null element binds SQL NULL. Under SQL rules, NOT IN on a list that contains NULL is
      // never true, so such a call matches no rows.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DownloadEntity> getPlaylistDownloadsExcept(final List<Integer> playlistIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM OfflineDownloadInfo WHERE typeId NOT IN (");
    final int _inputSize = playlistIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND type=3");
    final String _sql = _stringBuilder.toString();
    // The query takes only the IN arguments, so the count is the list size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : playlistIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTrackId = _cursor.getColumnIndexOrThrow("trackId");
      final int _cursorIndexOfTrackType = _cursor.getColumnIndexOrThrow("trackType");
      final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadEntity _item_1;
        _item_1 = new DownloadEntity();
        _item_1.id = _cursor.getInt(_cursorIndexOfId);
        _item_1.typeId = _cursor.getInt(_cursorIndexOfTypeId);
        _item_1.type = _cursor.getInt(_cursorIndexOfType);
        _item_1.trackId = _cursor.getInt(_cursorIndexOfTrackId);
        _item_1.trackType = _cursor.getInt(_cursorIndexOfTrackType);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteOfflineDownloadsExcept(final int[] playlistIgnore, final int playlistId, final int trackType) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM OfflineDownloadInfo WHERE trackId NOT IN (");
    final int _inputSize = playlistIgnore.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND type=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND typeId=");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (int _item : playlistIgnore) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The two fixed arguments follow the IN list. For an array of length 2, trackIds take
    // positions 1 and 2, trackType takes 3 and playlistId takes 4.
    _argIndex = 1 + _inputSize;
    _stmt.bindLong(_argIndex, trackType);
    _argIndex = 1 + _inputSize + 1;
    _stmt.bindLong(_argIndex, playlistId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DownloadEntity> getOfflineDownloadsExcept(final int[] playlistIgnore, final int playlistId,
      final int trackType) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM OfflineDownloadInfo WHERE trackId NOT IN (");
    final int _inputSize = playlistIgnore.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND type=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND typeId=");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The argument count is the IN list plus the two fixed parameters for type and typeId.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : playlistIgnore) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, trackType);
    _argIndex = 1 + _inputSize + 1;
    _statement.bindLong(_argIndex, playlistId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTrackId = _cursor.getColumnIndexOrThrow("trackId");
      final int _cursorIndexOfTrackType = _cursor.getColumnIndexOrThrow("trackType");
      final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadEntity _item_1;
        _item_1 = new DownloadEntity();
        _item_1.id = _cursor.getInt(_cursorIndexOfId);
        _item_1.typeId = _cursor.getInt(_cursorIndexOfTypeId);
        _item_1.type = _cursor.getInt(_cursorIndexOfType);
        _item_1.trackId = _cursor.getInt(_cursorIndexOfTrackId);
        _item_1.trackType = _cursor.getInt(_cursorIndexOfTrackType);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
