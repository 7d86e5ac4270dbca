/*
 * Implements the favorite-group DAO over the bike_favorite_group table. It binds BikeFavoriteGroup
 * fields into SQLite statements and maps cursor rows back into objects. The constructor builds one
 * insertion adapter, one deletion adapter and two shared delete statements, all on the same
 * RoomDatabase. Every write method runs its statement between beginTransaction and endTransaction
 * and marks success only after the statement returns, so a thrown exception leaves nothing
 * committed. Reads acquire a RoomSQLiteQuery, run it through DBUtil.query, and close the cursor
 * and release the query in finally blocks.
 */
package tms.tw.governmentcase.taipeitranwell.room.bike_table;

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
public final class BikeFavoriteGroupDao_Impl extends BikeFavoriteGroupDao {
  // Database shared by all adapters and statements below; every transaction begun here is ended on
  // it too.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BikeFavoriteGroup> __insertionAdapterOfBikeFavoriteGroup;

  private final EntityDeletionOrUpdateAdapter<BikeFavoriteGroup> __deletionAdapterOfBikeFavoriteGroup;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRecordByName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public BikeFavoriteGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBikeFavoriteGroup = new EntityInsertionAdapter<BikeFavoriteGroup>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) stores an _id of 0 as NULL, which lets SQLite pick the row id when _id is
        // the integer primary key. Any other _id, such as 7, is written as given, and OR REPLACE
        // overwrites an existing row 7.
        return "INSERT OR REPLACE INTO `bike_favorite_group` (`_id`,`groupName`) VALUES (nullif(?, 0),?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BikeFavoriteGroup value) {
        stmt.bindLong(1, value._id);
        // bindString is never handed null; a null groupName is bound as SQL NULL instead.
        if (value.groupName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.groupName);
        }
      }
    };
    this.__deletionAdapterOfBikeFavoriteGroup = new EntityDeletionOrUpdateAdapter<BikeFavoriteGroup>(__db) {
      @Override
      protected String createQuery() {
        // Only _id is matched, so the object's groupName plays no part; an object whose _id has no
        // row deletes nothing.
        return "DELETE FROM `bike_favorite_group` WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BikeFavoriteGroup value) {
        stmt.bindLong(1, value._id);
      }
    };
    // Shared statements are compiled once and reused, so each use must pair acquire with release.
    this.__preparedStmtOfDeleteRecordByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bike_favorite_group WHERE groupName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bike_favorite_group";
        return _query;
      }
    };
  }

  @Override
  public long insertRecord(final BikeFavoriteGroup favorite_group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the written row, including a replaced row's id when
      // OR REPLACE hit a conflict.
      final long _result = __insertionAdapterOfBikeFavoriteGroup.insertAndReturnId(favorite_group);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRecords(final List<BikeFavoriteGroup> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All records go in under one transaction, so if any insert throws, none of the list is
      // kept.
      __insertionAdapterOfBikeFavoriteGroup.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecord(final BikeFavoriteGroup favorite_group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBikeFavoriteGroup.handle(favorite_group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllAndInsertArrayInTransaction(final List<BikeFavoriteGroup> records) {
    __db.beginTransaction();
    try {
      // The parent's logic runs between begin and end here, so any DAO writes it makes nest inside
      // this transaction and commit or roll back together.
      super.deleteAllAndInsertArrayInTransaction(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecordByName(final String groupname) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecordByName.acquire();
    int _argIndex = 1;
    // A null name binds NULL, and groupName = NULL is never true in SQL, so the call then deletes
    // no rows.
    if (groupname == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupname);
    }
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows is discarded; deleting a name that does not exist is not an
        // error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing in the outer finally returns the statement for reuse even when the delete
      // throws.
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
  public List<BikeFavoriteGroup> loadAllRecords() {
    final String _sql = "SELECT * FROM bike_favorite_group";
    // Zero bind arguments; the query text has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for no cursor copy and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name and throw if the table lacks the column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final List<BikeFavoriteGroup> _result = new ArrayList<BikeFavoriteGroup>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BikeFavoriteGroup _item;
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        // groupName goes through the constructor while _id is assigned afterwards from an int
        // read.
        _item = new BikeFavoriteGroup(_tmpGroupName);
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
  public BikeFavoriteGroup loadRecordByName(final String groupname) {
    // A null name binds NULL, which matches no row, so the method then returns null.
    final String _sql = "SELECT * FROM bike_favorite_group WHERE groupName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupname == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupname);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final BikeFavoriteGroup _result;
      // Only the first row the cursor yields is mapped; any further rows sharing the same name are
      // ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _result = new BikeFavoriteGroup(_tmpGroupName);
        _result._id = _cursor.getInt(_cursorIndexOfId);
      } else {
        // No matching row gives null, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no type converter classes for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
