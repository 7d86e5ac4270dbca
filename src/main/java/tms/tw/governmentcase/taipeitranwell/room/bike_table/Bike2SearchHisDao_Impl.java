/*
 * Stores and reads the bike station search history in the bike_2_search_his table through Room.
 * Each write opens its own transaction, and shared prepared statements are acquired and released
 * around every delete. Reads map rows back to Bike2SearchHis by looking up column positions by
 * name. searchTime is kept as a long through DateConverter, and the history query sorts by it so
 * the newest searches come first.
 */
package tms.tw.governmentcase.taipeitranwell.room.bike_table;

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
import java.util.Date;
import java.util.List;
import tms.tw.governmentcase.taipeitranwell.room.converter.DateConverter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Bike2SearchHisDao_Impl extends Bike2SearchHisDao {
  // The database that every statement and transaction here runs against.
  private final RoomDatabase __db;

  // Writes a whole entity with INSERT OR REPLACE, so a row that clashes with an existing key or
  // unique constraint replaces the old one instead of failing.
  private final EntityInsertionAdapter<Bike2SearchHis> __insertionAdapterOfBike2SearchHis;

  // Shared statements are compiled once and reused, so each use must acquire them and then release
  // them.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  public Bike2SearchHisDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBike2SearchHis = new EntityInsertionAdapter<Bike2SearchHis>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `bike_2_search_his` (`stationID`,`stationName`,`address`,`capacity`,`availBike`,`lng`,`lat`,`distance`,`status`,`status_desc`,`searchTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final Bike2SearchHis entity) {
        // Each nullable field becomes SQL NULL rather than a string. Positions 1 to 11 follow the
        // column list in createQuery.
        if (entity.stationID == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.stationID);
        }
        if (entity.stationName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.stationName);
        }
        if (entity.address == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.address);
        }
        if (entity.capacity == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.capacity);
        }
        if (entity.availBike == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.availBike);
        }
        if (entity.lng == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.lng);
        }
        if (entity.lat == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.lat);
        }
        if (entity.distance == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.distance);
        }
        if (entity.status == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.status);
        }
        if (entity.status_desc == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.status_desc);
        }
        // searchTime is stored as a long from DateConverter. A null result leaves the column NULL,
        // and such rows sort last in the newest-first query.
        final Long _tmp = DateConverter.fromDate(entity.searchTime);
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM bike_2_search_his";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM bike_2_search_his WHERE stationID = ?";
        return _query;
      }
    };
  }

  // Inserts or replaces one entry in its own transaction. An exception skips
  // setTransactionSuccessful, so endTransaction rolls the write back.
  @Override
  public void insertRecord(final Bike2SearchHis his) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds the entity through bind above and executes the INSERT OR REPLACE.
      __insertionAdapterOfBike2SearchHis.insert(his);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the whole list in one transaction, so either every entry is stored or none is.
  @Override
  public void insertDatas(final List<Bike2SearchHis> his) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBike2SearchHis.insert(his);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the base class's implementation inside one transaction, so its steps commit together or
  // not at all. Unlike the other writes, it does not assert against a suspending transaction.
  @Override
  public void deleteAllAndInsertArrayInTransaction(final List<Bike2SearchHis> records) {
    __db.beginTransaction();
    try {
      Bike2SearchHisDao_Impl.super.deleteAllAndInsertArrayInTransaction(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Throws when a suspending transaction is active, since this blocking call must not run inside
    // one.
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in the outer finally, so it can be reused even if the
    // transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every history row; the count of deleted rows is discarded.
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
  public void deleteItem(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and since "stationID = NULL" is never true in SQL, no row is deleted.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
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
      __preparedStmtOfDeleteItem.release(_stmt);
    }
  }

  @Override
  public List<Bike2SearchHis> queryOrderByTimeDescAndLimit(final int limit) {
    // Returns the newest searches first. For example, with 25 rows and limit 10, the ten most
    // recent searchTime values come back. SQLite treats a negative limit as no limit.
    final String _sql = "SELECT * FROM bike_2_search_his ORDER BY searchTime DESC LIMIT ?";
    // Acquires a pooled query with one argument slot, which the limit below fills; the finally
    // block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are looked up by name, so column order in the table does not matter. A missing
      // column throws IllegalArgumentException.
      final int _cursorIndexOfStationID = CursorUtil.getColumnIndexOrThrow(_cursor, "stationID");
      final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "stationName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "capacity");
      final int _cursorIndexOfAvailBike = CursorUtil.getColumnIndexOrThrow(_cursor, "availBike");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStatusDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "status_desc");
      final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTime");
      // The list is sized from the row count, which is at most the limit.
      final List<Bike2SearchHis> _result = new ArrayList<Bike2SearchHis>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Bike2SearchHis _item;
        final String _tmpStationID;
        // Each text column is read as null when the cell is NULL and as a string otherwise.
        if (_cursor.isNull(_cursorIndexOfStationID)) {
          _tmpStationID = null;
        } else {
          _tmpStationID = _cursor.getString(_cursorIndexOfStationID);
        }
        final String _tmpStationName;
        if (_cursor.isNull(_cursorIndexOfStationName)) {
          _tmpStationName = null;
        } else {
          _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpCapacity;
        if (_cursor.isNull(_cursorIndexOfCapacity)) {
          _tmpCapacity = null;
        } else {
          _tmpCapacity = _cursor.getString(_cursorIndexOfCapacity);
        }
        final String _tmpAvailBike;
        if (_cursor.isNull(_cursorIndexOfAvailBike)) {
          _tmpAvailBike = null;
        } else {
          _tmpAvailBike = _cursor.getString(_cursorIndexOfAvailBike);
        }
        final String _tmpLng;
        if (_cursor.isNull(_cursorIndexOfLng)) {
          _tmpLng = null;
        } else {
          _tmpLng = _cursor.getString(_cursorIndexOfLng);
        }
        final String _tmpLat;
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _tmpLat = null;
        } else {
          _tmpLat = _cursor.getString(_cursorIndexOfLat);
        }
        final String _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpStatus_desc;
        if (_cursor.isNull(_cursorIndexOfStatusDesc)) {
          _tmpStatus_desc = null;
        } else {
          _tmpStatus_desc = _cursor.getString(_cursorIndexOfStatusDesc);
        }
        final Date _tmpSearchTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfSearchTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfSearchTime);
        }
        // A NULL searchTime reaches DateConverter.toDate as a null Long.
        _tmpSearchTime = DateConverter.toDate(_tmp);
        _item = new Bike2SearchHis(_tmpStationID,_tmpStationName,_tmpAddress,_tmpCapacity,_tmpAvailBike,_tmpLng,_tmpLat,_tmpDistance,_tmpStatus,_tmpStatus_desc,_tmpSearchTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countAll() {
    final String _sql = "SELECT COUNT(*) FROM bike_2_search_his";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row even for an empty table, giving 0; the else branch also yields 0
      // if no row comes back.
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

  // Lists no converter classes for the database to supply; DateConverter is called through static
  // methods here.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
