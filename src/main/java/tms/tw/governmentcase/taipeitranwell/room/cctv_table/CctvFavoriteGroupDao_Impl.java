/*
 * Runs the group DAO against a RoomDatabase. The constructor prepares an insert adapter, a
 * delete-by-key adapter and two reusable delete statements. Each write runs inside a begin,
 * mark-success, end transaction, so a throw rolls it back. Reads turn cursor rows into
 * CctvFavoriteGroup objects and set _id after construction; the single-row lookups return null
 * when nothing matches.
 */
package tms.tw.governmentcase.taipeitranwell.room.cctv_table;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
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
public final class CctvFavoriteGroupDao_Impl extends CctvFavoriteGroupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CctvFavoriteGroup> __insertionAdapterOfCctvFavoriteGroup;

  private final EntityDeletionOrUpdateAdapter<CctvFavoriteGroup> __deletionAdapterOfCctvFavoriteGroup;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRecordByName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public CctvFavoriteGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCctvFavoriteGroup = new EntityInsertionAdapter<CctvFavoriteGroup>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) gives an unsaved group, with _id 0, a new key, while a group read back with
        // _id 2 replaces row 2 and keeps that key.
        return "INSERT OR REPLACE INTO `cctv_favorite_group` (`_id`,`groupName`) VALUES (nullif(?, 0),?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CctvFavoriteGroup value) {
        stmt.bindLong(1, value._id);
        // A null name is bound as SQL NULL because bindString rejects null.
        if (value.groupName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.groupName);
        }
      }
    };
    this.__deletionAdapterOfCctvFavoriteGroup = new EntityDeletionOrUpdateAdapter<CctvFavoriteGroup>(__db) {
      @Override
      protected String createQuery() {
        // Matches on _id alone and ignores the name, so the group object must carry the key it was
        // stored under.
        return "DELETE FROM `cctv_favorite_group` WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CctvFavoriteGroup value) {
        stmt.bindLong(1, value._id);
      }
    };
    this.__preparedStmtOfDeleteRecordByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cctv_favorite_group WHERE groupName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cctv_favorite_group";
        return _query;
      }
    };
  }

  @Override
  public long insertRecord(final CctvFavoriteGroup favoriteGroup) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row id is taken before the commit is marked, and the finally block then ends the
      // transaction so the row is kept.
      long _result = __insertionAdapterOfCctvFavoriteGroup.insertAndReturnId(favoriteGroup);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRecords(final List<CctvFavoriteGroup> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All groups go in under one transaction, so an exception leaves none of them.
      __insertionAdapterOfCctvFavoriteGroup.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecord(final CctvFavoriteGroup favoriteGroup) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE bound to this group's _id; if no row has that key, nothing is
      // removed and no error is raised.
      __deletionAdapterOfCctvFavoriteGroup.handle(favoriteGroup);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllAndInsertArrayInTransaction(final List<CctvFavoriteGroup> records) {
    // This outer transaction makes deleteAllRecords and insertRecords commit together; if the
    // insert throws, the old groups remain. An empty list simply empties the table.
    __db.beginTransaction();
    try {
      super.deleteAllAndInsertArrayInTransaction(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecordByName(final String group_name) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is given back in the outer finally even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecordByName.acquire();
    int _argIndex = 1;
    // Passing null binds NULL, and groupName = NULL is never true in SQL, so no row is deleted,
    // not even rows whose name is NULL.
    if (group_name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, group_name);
    }
    try {
      __db.beginTransaction();
      try {
        // Deletes every group with exactly this name, whether there are none, one or several.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteRecordByName.release(_stmt);
    }
  }

  @Override
  public void deleteAllRecords() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecords.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every group; this statement touches no other table.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllRecords.release(_stmt);
    }
  }

  @Override
  public List<CctvFavoriteGroup> loadAllRecords() {
    final String _sql = "SELECT * FROM cctv_favorite_group";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor, and null gives no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      // An empty table gives an empty list, never null.
      final List<CctvFavoriteGroup> _result = new ArrayList<CctvFavoriteGroup>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CctvFavoriteGroup _item;
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _item = new CctvFavoriteGroup(_tmpGroupName);
        // The constructor takes only the name, so the key is copied in afterwards; without it each
        // group would read back as _id 0 and be inserted again as a new row.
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
  public CctvFavoriteGroup loadRecordByName(final String group_name) {
    final String _sql = "SELECT * FROM cctv_favorite_group WHERE groupName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, which matches no row, so the method then returns null.
    if (group_name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, group_name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final CctvFavoriteGroup _result;
      // Only the first matching row is read, and any others with the same name are skipped.
      if(_cursor.moveToFirst()) {
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _result = new CctvFavoriteGroup(_tmpGroupName);
        _result._id = _cursor.getInt(_cursorIndexOfId);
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
  public CctvFavoriteGroup queryFirstPK() {
    // There is no ORDER BY, so which row LIMIT 1 returns is left to SQLite.
    final String _sql = "SELECT * from cctv_favorite_group LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final CctvFavoriteGroup _result;
      // An empty table gives null, so callers must check before using the result.
      if(_cursor.moveToFirst()) {
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _result = new CctvFavoriteGroup(_tmpGroupName);
        _result._id = _cursor.getInt(_cursorIndexOfId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Fields are only String and int, so no type converters are required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
