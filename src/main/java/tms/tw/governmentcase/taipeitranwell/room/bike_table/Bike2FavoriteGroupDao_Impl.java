/*
 * Carries out each Bike2FavoriteGroupDao method against bike_2_favorite_group through the
 * RoomDatabase given to the constructor. The constructor prepares an insertion adapter, a deletion
 * adapter keyed on _id and two reusable delete statements, and the write methods run these inside
 * their own transactions. The combined delete-and-insert opens an outer transaction, so its nested
 * delete and insert commit or roll back together. The two read methods map cursor rows to
 * Bike2FavoriteGroup objects, set _id after construction, and close the cursor and release the
 * query on every exit.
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
public final class Bike2FavoriteGroupDao_Impl extends Bike2FavoriteGroupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Bike2FavoriteGroup> __insertionAdapterOfBike2FavoriteGroup;

  private final EntityDeletionOrUpdateAdapter<Bike2FavoriteGroup> __deletionAdapterOfBike2FavoriteGroup;

  // Reusable delete-by-name statement, acquired on each call and released in finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecordByName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public Bike2FavoriteGroupDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBike2FavoriteGroup = new EntityInsertionAdapter<Bike2FavoriteGroup>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns a zero _id into NULL so SQLite assigns a new row id; a nonzero _id replaces
        // the row with that id.
        return "INSERT OR REPLACE INTO `bike_2_favorite_group` (`_id`,`groupName`) VALUES (nullif(?, 0),?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Bike2FavoriteGroup value) {
        stmt.bindLong(1, value._id);
        if (value.groupName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.groupName);
        }
      }
    };
    this.__deletionAdapterOfBike2FavoriteGroup = new EntityDeletionOrUpdateAdapter<Bike2FavoriteGroup>(__db) {
      @Override
      protected String createQuery() {
        // Matches on _id only, so an object whose _id is 0 or no longer stored deletes nothing.
        return "DELETE FROM `bike_2_favorite_group` WHERE `_id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Bike2FavoriteGroup value) {
        stmt.bindLong(1, value._id);
      }
    };
    this.__preparedStmtOfDeleteRecordByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bike_2_favorite_group WHERE groupName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bike_2_favorite_group";
        return _query;
      }
    };
  }

  @Override
  public long insertRecord(final Bike2FavoriteGroup fav) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the row id SQLite used, for example a newly chosen id when _id was
      // 0.
      final long _result = __insertionAdapterOfBike2FavoriteGroup.insertAndReturnId(fav);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRecords(final List<Bike2FavoriteGroup> fav_group_list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the whole list in one transaction, so one failing row rolls back the rest.
      __insertionAdapterOfBike2FavoriteGroup.insert(fav_group_list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecord(final Bike2FavoriteGroup fav_group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows that handle returns is discarded.
      __deletionAdapterOfBike2FavoriteGroup.handle(fav_group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllAndInsertArrayInTransaction(final List<Bike2FavoriteGroup> records) {
    // Outer transaction around the abstract class's body; deleteAllRecords and insertRecords nest
    // inside it, so a failure in either leaves the old rows in place.
    __db.beginTransaction();
    try {
      Bike2FavoriteGroupDao_Impl.super.deleteAllAndInsertArrayInTransaction(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecordByName(final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecordByName.acquire();
    int _argIndex = 1;
    // A null name binds SQL NULL, and because groupName = NULL is never true, no row is deleted.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returned to the shared statement in finally, even if the delete throws.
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
  public List<Bike2FavoriteGroup> loadAllRecords() {
    final String _sql = "SELECT * FROM bike_2_favorite_group";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      // Presized to the row count; an empty table yields an empty list.
      final List<Bike2FavoriteGroup> _result = new ArrayList<Bike2FavoriteGroup>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Bike2FavoriteGroup _item;
        final String _tmpGroupName;
        // A NULL groupName stays null instead of becoming a string.
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _item = new Bike2FavoriteGroup(_tmpGroupName);
        // The constructor takes only the name, so _id is filled in afterward from its column.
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
  public Bike2FavoriteGroup loadRecordByName(final String name) {
    final String _sql = "SELECT * FROM bike_2_favorite_group WHERE groupName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with the delete, a null name matches no row, so the method then returns null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final Bike2FavoriteGroup _result;
      // Only the first matching row is read; if several groups share the name, the query does not
      // fix which one comes back.
      if(_cursor.moveToFirst()) {
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _result = new Bike2FavoriteGroup(_tmpGroupName);
        _result._id = _cursor.getInt(_cursorIndexOfId);
      } else {
        // No match yields null, so callers must check the result before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that no type converters are needed for these two columns.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
