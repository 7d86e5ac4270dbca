/*
 * Reads and writes favorite bus stops in the favorite_bus table through Room; each row ties a
 * group number to a route, direction and stop. Every write runs in its own transaction, which
 * rolls back on an exception. The shared prepared statements for bulk deletes and the group move
 * are acquired and released around each use. Reads build FavoriteBus objects from columns found by
 * name, and none of the queries sets an order.
 */
package tms.tw.governmentcase.taipeitranwell.room.bus_table;

import android.database.Cursor;
import androidx.annotation.NonNull;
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
public final class FavoriteBusDao_Impl extends FavoriteBusDao {
  // The database that every statement and transaction here runs against.
  private final RoomDatabase __db;

  // Writes all five columns with INSERT OR REPLACE, so a row that clashes on a key or unique
  // constraint is overwritten.
  private final EntityInsertionAdapter<FavoriteBus> __insertionAdapterOfFavoriteBus;

  // Deletes by matching all five columns rather than a single key.
  private final EntityDeletionOrUpdateAdapter<FavoriteBus> __deletionAdapterOfFavoriteBus;

  // Shared by deleteAll and deleteAllRecords, which both run the same DELETE.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRecordByBusId;

  // Moves rows from one group number to another.
  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRecordByGroupId;

  public FavoriteBusDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteBus = new EntityInsertionAdapter<FavoriteBus>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `favorite_bus` (`groupId`,`routeId`,`direction`,`stopName`,`stopId`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final FavoriteBus entity) {
        // groupId is a primitive int, so it is always bound and is never NULL.
        statement.bindLong(1, entity.groupId);
        // The string fields map null to SQL NULL; positions 2 to 5 follow the column order in
        // createQuery.
        if (entity.routeId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.routeId);
        }
        if (entity.direction == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.direction);
        }
        if (entity.stopName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.stopName);
        }
        if (entity.stopId == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.stopId);
        }
      }
    };
    this.__deletionAdapterOfFavoriteBus = new EntityDeletionOrUpdateAdapter<FavoriteBus>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `favorite_bus` WHERE `groupId` = ? AND `routeId` = ? AND `direction` = ? AND `stopName` = ? AND `stopId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final FavoriteBus entity) {
        // Parameters bind in WHERE order, and a null field binds NULL. Because "= NULL" never
        // matches, an entity with any null string deletes nothing. Every row equal on all five
        // columns is removed.
        statement.bindLong(1, entity.groupId);
        if (entity.routeId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.routeId);
        }
        if (entity.direction == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.direction);
        }
        if (entity.stopName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.stopName);
        }
        if (entity.stopId == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.stopId);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM favorite_bus";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRecordByBusId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM favorite_bus WHERE routeId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE favorite_bus SET groupId = ? WHERE groupId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRecordByGroupId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM favorite_bus WHERE groupId = ?";
        return _query;
      }
    };
  }

  // Inserts or replaces one favorite in its own transaction; if the adapter throws, endTransaction
  // rolls the write back.
  @Override
  public void insertRecord(final FavoriteBus favoriteBus) {
    // Throws when a suspending transaction is active, since this blocking call must not run inside
    // one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteBus.insert(favoriteBus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The whole list is written in one transaction, so a failure part way stores none of it; an
  // empty list changes nothing.
  @Override
  public void insertDatas(final List<FavoriteBus> favoriteBusList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteBus.insert(favoriteBusList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handle binds the entity into the five-column DELETE and runs it.
  @Override
  public void deleteRecord(final FavoriteBus favoriteBus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFavoriteBus.handle(favoriteBus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the base class's implementation inside one transaction, so its steps commit together or
  // not at all. Unlike the other writes, it does not assert against a suspending transaction.
  @Override
  public void deleteAllAndInsertArrayInTransaction(final List<FavoriteBus> favorites) {
    __db.beginTransaction();
    try {
      FavoriteBusDao_Impl.super.deleteAllAndInsertArrayInTransaction(favorites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties favorite_bus. The shared statement is released in the outer finally, so it stays
  // reusable if the transaction throws.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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

  // Uses the same statement and steps as deleteAll.
  @Override
  public void deleteAllRecords() {
    __db.assertNotSuspendingTransaction();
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
  public void deleteRecordByBusId(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecordByBusId.acquire();
    int _argIndex = 1;
    // The int id is bound as a long and compared with the routeId column.
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteRecordByBusId.release(_stmt);
    }
  }

  // Argument order follows the SQL: the new groupId fills SET and oldGroupId fills WHERE. For
  // example, updateGroupId(3, 5) moves every row of group 3 into group 5, joining any rows already
  // there. Equal arguments change nothing.
  @Override
  public void updateGroupId(final int oldGroupId, final int groupId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding, and the finally below returns it for reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, groupId);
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

  // Removes every favorite in the given group and leaves other groups untouched.
  @Override
  public void deleteRecordByGroupId(final int groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecordByGroupId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, groupId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteRecordByGroupId.release(_stmt);
    }
  }

  // Returns the row count. COUNT(*) always yields one row, so an empty table gives 0.
  @Override
  public int loadAllRecordsCount() {
    final String _sql = "SELECT COUNT(*) FROM favorite_bus";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every favorite in whatever order SQLite yields, since no ORDER BY is given.
  @Override
  public List<FavoriteBus> loadAllRecords() {
    final String _sql = "SELECT * FROM favorite_bus";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so their order in the table does not matter. A missing column
      // throws IllegalArgumentException.
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfStopName = CursorUtil.getColumnIndexOrThrow(_cursor, "stopName");
      final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "stopId");
      // The list is sized from the row count up front.
      final List<FavoriteBus> _result = new ArrayList<FavoriteBus>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FavoriteBus _item;
        final int _tmpGroupId;
        // groupId is read without a NULL check because the entity holds it as a primitive int.
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        final String _tmpRouteId;
        // Each text column becomes null when the cell is NULL and a string otherwise.
        if (_cursor.isNull(_cursorIndexOfRouteId)) {
          _tmpRouteId = null;
        } else {
          _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
        }
        final String _tmpDirection;
        if (_cursor.isNull(_cursorIndexOfDirection)) {
          _tmpDirection = null;
        } else {
          _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
        }
        final String _tmpStopName;
        if (_cursor.isNull(_cursorIndexOfStopName)) {
          _tmpStopName = null;
        } else {
          _tmpStopName = _cursor.getString(_cursorIndexOfStopName);
        }
        final String _tmpStopId;
        if (_cursor.isNull(_cursorIndexOfStopId)) {
          _tmpStopId = null;
        } else {
          _tmpStopId = _cursor.getString(_cursorIndexOfStopId);
        }
        _item = new FavoriteBus(_tmpGroupId,_tmpRouteId,_tmpDirection,_tmpStopName,_tmpStopId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same mapping as loadAllRecords, limited to rows whose groupId equals the argument; an
  // unknown group gives an empty list.
  @Override
  public List<FavoriteBus> loadAllRecordsByGroupId(final int groupId) {
    final String _sql = "SELECT * FROM favorite_bus WHERE groupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfStopName = CursorUtil.getColumnIndexOrThrow(_cursor, "stopName");
      final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "stopId");
      final List<FavoriteBus> _result = new ArrayList<FavoriteBus>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FavoriteBus _item;
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        final String _tmpRouteId;
        if (_cursor.isNull(_cursorIndexOfRouteId)) {
          _tmpRouteId = null;
        } else {
          _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
        }
        final String _tmpDirection;
        if (_cursor.isNull(_cursorIndexOfDirection)) {
          _tmpDirection = null;
        } else {
          _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
        }
        final String _tmpStopName;
        if (_cursor.isNull(_cursorIndexOfStopName)) {
          _tmpStopName = null;
        } else {
          _tmpStopName = _cursor.getString(_cursorIndexOfStopName);
        }
        final String _tmpStopId;
        if (_cursor.isNull(_cursorIndexOfStopId)) {
          _tmpStopId = null;
        } else {
          _tmpStopId = _cursor.getString(_cursorIndexOfStopId);
        }
        _item = new FavoriteBus(_tmpGroupId,_tmpRouteId,_tmpDirection,_tmpStopName,_tmpStopId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same count as loadAllRecordsCount and gives 0 when the cursor has no row.
  @Override
  public int countAll() {
    final String _sql = "SELECT COUNT(*) FROM favorite_bus";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists no converter classes for the database to supply.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
