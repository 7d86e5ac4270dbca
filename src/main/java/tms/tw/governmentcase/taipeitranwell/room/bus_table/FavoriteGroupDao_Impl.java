/*
 * Implements FavoriteGroupDao on a RoomDatabase. The constructor builds one insertion adapter and
 * two reusable delete statements. Each write method binds its arguments, runs inside its own
 * transaction and hands any shared statement back. loadAllRecords maps a cursor into FavoriteGroup
 * objects row by row, outside any transaction.
 */
package tms.tw.governmentcase.taipeitranwell.room.bus_table;

import android.database.Cursor;
import androidx.annotation.NonNull;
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
public final class FavoriteGroupDao_Impl extends FavoriteGroupDao {
  private final RoomDatabase __db;

  // Writes one FavoriteGroup with INSERT OR REPLACE, so a row whose _id already exists is
  // overwritten rather than rejected.
  private final EntityInsertionAdapter<FavoriteGroup> __insertionAdapterOfFavoriteGroup;

  // Reused across calls; each acquire below is paired with a release in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecordByName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public FavoriteGroupDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteGroup = new EntityInsertionAdapter<FavoriteGroup>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns an _id of 0 into NULL, so SQLite picks the next rowid: a new
        // FavoriteGroup("Work") with _id 0 gets a fresh key, while _id 5 overwrites row 5 if
        // present.
        return "INSERT OR REPLACE INTO `bus_favorite_group` (`_id`,`groupName`) VALUES (nullif(?, 0),?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final FavoriteGroup entity) {
        statement.bindLong(1, entity._id);
        // A null name is stored as SQL NULL rather than failing the bind.
        if (entity.groupName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.groupName);
        }
      }
    };
    this.__preparedStmtOfDeleteRecordByName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM bus_favorite_group WHERE groupName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM bus_favorite_group";
        return _query;
      }
    };
  }

  @Override
  public long insertRecord(final FavoriteGroup favoriteGroup) {
    // Rejects a call made from inside a suspending transaction before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row, which for an _id of 0 is the newly assigned key.
      final long _result = __insertionAdapterOfFavoriteGroup.insertAndReturnId(favoriteGroup);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Ending without the success mark rolls the insert back, so an exception leaves the table
      // unchanged.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecordByName(final String group_name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecordByName.acquire();
    int _argIndex = 1;
    // A null name binds NULL, and since groupName = NULL is never true in SQL, no row is deleted.
    if (group_name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, group_name);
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
      // Releasing in finally frees the shared statement for the next caller even when the delete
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
  public List<FavoriteGroup> loadAllRecords() {
    final String _sql = "SELECT * FROM bus_favorite_group";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final List<FavoriteGroup> _result = new ArrayList<FavoriteGroup>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FavoriteGroup _item;
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        // The constructor only takes the name, so the stored key is copied onto the field
        // afterward.
        _item = new FavoriteGroup(_tmpGroupName);
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Closes the cursor and returns the query object to its pool on both normal and exceptional
      // exit.
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
