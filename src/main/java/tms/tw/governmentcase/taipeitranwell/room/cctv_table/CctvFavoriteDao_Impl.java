/*
 * Runs the cctv_favorite DAO against a RoomDatabase. The constructor builds one insert adapter and
 * two reusable statements. Each write runs inside a begin, mark-success, end transaction, so a
 * throw rolls it back. Each read walks a cursor into new CctvFavorite objects. Every method except
 * the combined delete-and-insert first checks that no suspending transaction is active; that
 * method opens an outer transaction, and the inner writes' own begin/end calls nest inside it.
 */
package tms.tw.governmentcase.taipeitranwell.room.cctv_table;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CctvFavoriteDao_Impl extends CctvFavoriteDao {
  private final RoomDatabase __db;

  // Turns an entity into the INSERT OR REPLACE statement; insertRecord and insertDatas both use
  // it.
  private final EntityInsertionAdapter<CctvFavorite> __insertionAdapterOfCctvFavorite;

  // Compiled once, then handed out and returned through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupId;

  public CctvFavoriteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCctvFavorite = new EntityInsertionAdapter<CctvFavorite>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) maps an unset key to NULL so SQLite assigns one: a new CctvFavorite with
        // _id 0 gets a fresh row, while one read back with _id 5 replaces row 5.
        return "INSERT OR REPLACE INTO `cctv_favorite` (`_id`,`cctvId`,`cctvName`,`videoStreamURL`,`videoPreviewImgUrl`,`groupId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CctvFavorite value) {
        // Positions 1 to 6 follow the column list in createQuery, so changing one order without
        // the other puts values in the wrong columns.
        stmt.bindLong(1, value._id);
        // Null strings are bound as SQL NULL explicitly because bindString rejects null.
        if (value.cctvId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.cctvId);
        }
        if (value.cctvName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.cctvName);
        }
        if (value.videoStreamURL == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.videoStreamURL);
        }
        if (value.videoPreviewImgUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.videoPreviewImgUrl);
        }
        // groupId is a primitive int, so it needs no null check.
        stmt.bindLong(6, value.groupId);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cctv_favorite";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new value's placeholder comes first in this text, which is why updateGroupId binds
        // newGroupId at index 1.
        final String _query = "UPDATE cctv_favorite SET groupId = ? WHERE groupId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertRecord(final CctvFavorite fav) {
    // The row is committed only if insert returns normally; otherwise endTransaction in finally
    // rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCctvFavorite.insert(fav);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDatas(final List<CctvFavorite> fav_list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so one failing row leaves none of the list
      // written, and an empty list commits nothing.
      __insertionAdapterOfCctvFavorite.insert(fav_list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllAndInsertArrayInTransaction(final List<CctvFavorite> records) {
    // This outer transaction makes deleteAll and insertDatas commit together; if the insert
    // throws, the delete is rolled back as well.
    __db.beginTransaction();
    try {
      super.deleteAllAndInsertArrayInTransaction(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is returned in the outer finally even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void updateGroupId(final int oldGroupId, final int newGroupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupId.acquire();
    int _argIndex = 1;
    // Binding follows the SQL text, not the parameter order: updateGroupId(3, 7) binds 7 at 1 and
    // 3 at 2, moving every favorite in group 3 to group 7, and changes nothing if no row has group
    // 3.
    _stmt.bindLong(_argIndex, newGroupId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, oldGroupId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateGroupId.release(_stmt);
    }
  }

  @Override
  public int countAll() {
    final String _sql = "SELECT COUNT(*) FROM cctv_favorite";
    // Takes a pooled query object sized for zero arguments; the finally block returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as returned rather than a copy, and null gives no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row, but an empty cursor would still give 0 rather than an error.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CctvFavorite> loadAllRecordsByGroupId(final int id) {
    final String _sql = "SELECT * FROM cctv_favorite where groupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the single placeholder; a group with no favorites yields an empty list, never null.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name once, before the loop; a missing column throws instead
      // of filling the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCctvId = CursorUtil.getColumnIndexOrThrow(_cursor, "cctvId");
      final int _cursorIndexOfCctvName = CursorUtil.getColumnIndexOrThrow(_cursor, "cctvName");
      final int _cursorIndexOfVideoStreamURL = CursorUtil.getColumnIndexOrThrow(_cursor, "videoStreamURL");
      final int _cursorIndexOfVideoPreviewImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPreviewImgUrl");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final List<CctvFavorite> _result = new ArrayList<CctvFavorite>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CctvFavorite _item;
        final String _tmpCctvId;
        // A NULL text column is kept as a null field.
        if (_cursor.isNull(_cursorIndexOfCctvId)) {
          _tmpCctvId = null;
        } else {
          _tmpCctvId = _cursor.getString(_cursorIndexOfCctvId);
        }
        final String _tmpCctvName;
        if (_cursor.isNull(_cursorIndexOfCctvName)) {
          _tmpCctvName = null;
        } else {
          _tmpCctvName = _cursor.getString(_cursorIndexOfCctvName);
        }
        final String _tmpVideoStreamURL;
        if (_cursor.isNull(_cursorIndexOfVideoStreamURL)) {
          _tmpVideoStreamURL = null;
        } else {
          _tmpVideoStreamURL = _cursor.getString(_cursorIndexOfVideoStreamURL);
        }
        final String _tmpVideoPreviewImgUrl;
        if (_cursor.isNull(_cursorIndexOfVideoPreviewImgUrl)) {
          _tmpVideoPreviewImgUrl = null;
        } else {
          _tmpVideoPreviewImgUrl = _cursor.getString(_cursorIndexOfVideoPreviewImgUrl);
        }
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        // The constructor has no _id parameter, so the key is set afterwards; without that step
        // every loaded favorite would carry _id 0, and inserting it again would add a copy instead
        // of replacing it.
        _item = new CctvFavorite(_tmpCctvId,_tmpCctvName,_tmpVideoStreamURL,_tmpVideoPreviewImgUrl,_tmpGroupId);
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CctvFavorite> loadAllRecords() {
    final String _sql = "SELECT * FROM cctv_favorite";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCctvId = CursorUtil.getColumnIndexOrThrow(_cursor, "cctvId");
      final int _cursorIndexOfCctvName = CursorUtil.getColumnIndexOrThrow(_cursor, "cctvName");
      final int _cursorIndexOfVideoStreamURL = CursorUtil.getColumnIndexOrThrow(_cursor, "videoStreamURL");
      final int _cursorIndexOfVideoPreviewImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPreviewImgUrl");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final List<CctvFavorite> _result = new ArrayList<CctvFavorite>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CctvFavorite _item;
        final String _tmpCctvId;
        if (_cursor.isNull(_cursorIndexOfCctvId)) {
          _tmpCctvId = null;
        } else {
          _tmpCctvId = _cursor.getString(_cursorIndexOfCctvId);
        }
        final String _tmpCctvName;
        if (_cursor.isNull(_cursorIndexOfCctvName)) {
          _tmpCctvName = null;
        } else {
          _tmpCctvName = _cursor.getString(_cursorIndexOfCctvName);
        }
        final String _tmpVideoStreamURL;
        if (_cursor.isNull(_cursorIndexOfVideoStreamURL)) {
          _tmpVideoStreamURL = null;
        } else {
          _tmpVideoStreamURL = _cursor.getString(_cursorIndexOfVideoStreamURL);
        }
        final String _tmpVideoPreviewImgUrl;
        if (_cursor.isNull(_cursorIndexOfVideoPreviewImgUrl)) {
          _tmpVideoPreviewImgUrl = null;
        } else {
          _tmpVideoPreviewImgUrl = _cursor.getString(_cursorIndexOfVideoPreviewImgUrl);
        }
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item = new CctvFavorite(_tmpCctvId,_tmpCctvName,_tmpVideoStreamURL,_tmpVideoPreviewImgUrl,_tmpGroupId);
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Every field is a String or an int, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
