/*
 * Runs the favorite bus table operations against the Room database with raw SQL and cursors.
 * Writes go through an insertion adapter and a deletion adapter built once in the constructor.
 * Each write call runs in its own transaction, which commits only if the adapter returns without
 * throwing. Reads acquire a pooled statement, bind arguments and copy each cursor row into a
 * VIFavoriteBus. Both read methods close the cursor and release the statement in finally.
 */
package tms.tw.governmentcase.taipeitranwell.room.vi_table;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VIFavoriteBusDao_Impl extends VIFavoriteBusDao {
  // The database that every query and adapter runs against; it also owns the transactions opened
  // below.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VIFavoriteBus> __insertionAdapterOfVIFavoriteBus;

  private final EntityDeletionOrUpdateAdapter<VIFavoriteBus> __deletionAdapterOfVIFavoriteBus;

  // Both adapters are built once here and reused by every write call.
  public VIFavoriteBusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVIFavoriteBus = new EntityInsertionAdapter<VIFavoriteBus>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an _id of 0 into NULL, so SQLite picks a new id. A nonzero _id that already
        // exists makes OR REPLACE delete the old row and insert this one.
        return "INSERT OR REPLACE INTO `vi_bus_favorite_bus` (`_id`,`groupId`,`startStopName`,`startStopId`,`endStopName`,`endStopId`,`routeId`,`routeName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, VIFavoriteBus value) {
        // Bind positions 1 to 8 follow the column order in the INSERT text above.
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value.groupId);
        // A null Java string is bound as SQL NULL; each nullable field below repeats this check.
        if (value.startStopName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.startStopName);
        }
        if (value.startStopId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.startStopId);
        }
        if (value.endStopName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.endStopName);
        }
        if (value.endStopId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.endStopId);
        }
        if (value.routeId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.routeId);
        }
        if (value.routeName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.routeName);
        }
      }
    };
    this.__deletionAdapterOfVIFavoriteBus = new EntityDeletionOrUpdateAdapter<VIFavoriteBus>(__db) {
      @Override
      protected String createQuery() {
        // Rows are matched on _id alone, so an object still holding the constructor's _id of 0
        // deletes nothing unless a row has id 0.
        return "DELETE FROM `vi_bus_favorite_bus` WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, VIFavoriteBus value) {
        // Only _id is bound for the WHERE clause; the other fields play no part in a delete.
        stmt.bindLong(1, value._id);
      }
    };
  }

  @Override
  public void insertRecord(VIFavoriteBus record) {
    // Room's check that this blocking call is not made from a coroutine tied to a suspending
    // transaction; it throws if so.
    __db.assertNotSuspendingTransaction();
    // endTransaction in finally commits only when setTransactionSuccessful was reached; an
    // exception from the insert skips it and the insert is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVIFavoriteBus.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecord(VIFavoriteBus record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row with the record's _id; a missing row removes nothing and raises no error.
      __deletionAdapterOfVIFavoriteBus.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecords(List<VIFavoriteBus> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every record in the list is deleted inside this one transaction, so a failure part way
      // rolls back the earlier deletes too.
      __deletionAdapterOfVIFavoriteBus.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<VIFavoriteBus> selectAll() {
    final String _sql = "SELECT * FROM vi_bus_favorite_bus order by _id";
    // The statement comes from a shared pool sized for 0 arguments and must be released after use,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the row loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfStartStopName = CursorUtil.getColumnIndexOrThrow(_cursor, "startStopName");
      final int _cursorIndexOfStartStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "startStopId");
      final int _cursorIndexOfEndStopName = CursorUtil.getColumnIndexOrThrow(_cursor, "endStopName");
      final int _cursorIndexOfEndStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "endStopId");
      final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
      final int _cursorIndexOfRouteName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeName");
      // Sized to the row count; an empty table yields an empty list, not null.
      final List<VIFavoriteBus> _result = new ArrayList<VIFavoriteBus>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Each row builds a new object; stop and route fields come back null where the column is
        // NULL.
        final VIFavoriteBus _item;
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        final String _tmpStartStopName;
        if (_cursor.isNull(_cursorIndexOfStartStopName)) {
          _tmpStartStopName = null;
        } else {
          _tmpStartStopName = _cursor.getString(_cursorIndexOfStartStopName);
        }
        final String _tmpStartStopId;
        if (_cursor.isNull(_cursorIndexOfStartStopId)) {
          _tmpStartStopId = null;
        } else {
          _tmpStartStopId = _cursor.getString(_cursorIndexOfStartStopId);
        }
        final String _tmpEndStopName;
        if (_cursor.isNull(_cursorIndexOfEndStopName)) {
          _tmpEndStopName = null;
        } else {
          _tmpEndStopName = _cursor.getString(_cursorIndexOfEndStopName);
        }
        final String _tmpEndStopId;
        if (_cursor.isNull(_cursorIndexOfEndStopId)) {
          _tmpEndStopId = null;
        } else {
          _tmpEndStopId = _cursor.getString(_cursorIndexOfEndStopId);
        }
        final String _tmpRouteId;
        if (_cursor.isNull(_cursorIndexOfRouteId)) {
          _tmpRouteId = null;
        } else {
          _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
        }
        final String _tmpRouteName;
        if (_cursor.isNull(_cursorIndexOfRouteName)) {
          _tmpRouteName = null;
        } else {
          _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
        }
        // The constructor has no id parameter, so _id is read and set after construction.
        _item = new VIFavoriteBus(_tmpGroupId,_tmpStartStopName,_tmpStartStopId,_tmpEndStopName,_tmpEndStopId,_tmpRouteId,_tmpRouteName);
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _item._id = _tmp_id;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when a column lookup or the mapping throws, so neither the cursor nor the pooled
      // statement is left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public VIFavoriteBus selectByCondition(int groupId, String startStopId, String endStopId,
      String routeId) {
    // limit 1 means at most one row comes back, even if several rows match all four values.
    final String _sql = "SELECT * FROM vi_bus_favorite_bus where groupId = ? and startStopId = ? and endStopId = ? and routeId = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Arguments bind in the order of the four placeholders: groupId, startStopId, endStopId,
    // routeId.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 2;
    // A null id binds SQL NULL, which no row's column can equal under "=", so the method returns
    // null.
    if (startStopId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startStopId);
    }
    _argIndex = 3;
    if (endStopId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endStopId);
    }
    _argIndex = 4;
    if (routeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeId);
    }
    __db.assertNotSuspendingTransaction();
    // Same read path as selectAll, but with the four bound arguments.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfStartStopName = CursorUtil.getColumnIndexOrThrow(_cursor, "startStopName");
      final int _cursorIndexOfStartStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "startStopId");
      final int _cursorIndexOfEndStopName = CursorUtil.getColumnIndexOrThrow(_cursor, "endStopName");
      final int _cursorIndexOfEndStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "endStopId");
      final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
      final int _cursorIndexOfRouteName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeName");
      final VIFavoriteBus _result;
      // moveToFirst is false on an empty result, which leads to the null return below.
      if(_cursor.moveToFirst()) {
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        final String _tmpStartStopName;
        if (_cursor.isNull(_cursorIndexOfStartStopName)) {
          _tmpStartStopName = null;
        } else {
          _tmpStartStopName = _cursor.getString(_cursorIndexOfStartStopName);
        }
        final String _tmpStartStopId;
        if (_cursor.isNull(_cursorIndexOfStartStopId)) {
          _tmpStartStopId = null;
        } else {
          _tmpStartStopId = _cursor.getString(_cursorIndexOfStartStopId);
        }
        final String _tmpEndStopName;
        if (_cursor.isNull(_cursorIndexOfEndStopName)) {
          _tmpEndStopName = null;
        } else {
          _tmpEndStopName = _cursor.getString(_cursorIndexOfEndStopName);
        }
        final String _tmpEndStopId;
        if (_cursor.isNull(_cursorIndexOfEndStopId)) {
          _tmpEndStopId = null;
        } else {
          _tmpEndStopId = _cursor.getString(_cursorIndexOfEndStopId);
        }
        final String _tmpRouteId;
        if (_cursor.isNull(_cursorIndexOfRouteId)) {
          _tmpRouteId = null;
        } else {
          _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
        }
        final String _tmpRouteName;
        if (_cursor.isNull(_cursorIndexOfRouteName)) {
          _tmpRouteName = null;
        } else {
          _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
        }
        _result = new VIFavoriteBus(_tmpGroupId,_tmpStartStopName,_tmpStartStopId,_tmpEndStopName,_tmpEndStopId,_tmpRouteId,_tmpRouteName);
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _result._id = _tmp_id;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps straight to int or String, so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
