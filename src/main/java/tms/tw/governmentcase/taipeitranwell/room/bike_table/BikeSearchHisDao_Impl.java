/*
 * Implements the search-history DAO over bike_search_his. It binds the entity's eleven fields into
 * a REPLACE insert and rebuilds BikeSearchHis objects from cursor rows. searchTime is converted
 * with DateConverter in both directions. Each write runs inside its own transaction, committed
 * only after the statement returns. Reads acquire a RoomSQLiteQuery, query through DBUtil, and
 * close the cursor and release the query in finally blocks. deleteAllAndInsertArrayInTransaction
 * wraps the parent's deleteAll and insertDatas in one outer transaction so both calls nest inside
 * it.
 */
package tms.tw.governmentcase.taipeitranwell.room.bike_table;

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
import java.util.Date;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.room.converter.DateConverter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BikeSearchHisDao_Impl extends BikeSearchHisDao {
  private final RoomDatabase __db;

  // One insert adapter serves both the single and the list insert.
  private final EntityInsertionAdapter<BikeSearchHis> __insertionAdapterOfBikeSearchHis;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BikeSearchHisDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBikeSearchHis = new EntityInsertionAdapter<BikeSearchHis>(__db) {
      @Override
      protected String createQuery() {
        // Eleven placeholders follow the column list in order; OR REPLACE makes a row with an
        // existing stationID overwrite the old one rather than fail.
        return "INSERT OR REPLACE INTO `bike_search_his` (`stationID`,`stationName`,`address`,`capacity`,`availBike`,`lng`,`lat`,`distance`,`status`,`status_desc`,`searchTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BikeSearchHis value) {
        // Each text field is bound as NULL when null, since bindString is not given null values.
        if (value.stationID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.stationID);
        }
        if (value.stationName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.stationName);
        }
        if (value.address == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.address);
        }
        if (value.capacity == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.capacity);
        }
        if (value.availBike == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.availBike);
        }
        if (value.lng == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.lng);
        }
        if (value.lat == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.lat);
        }
        if (value.distance == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.distance);
        }
        if (value.status == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.status);
        }
        if (value.status_desc == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.status_desc);
        }
        final Long _tmp;
        // searchTime becomes a Long through DateConverter; a null result binds NULL in column 11,
        // any other value is bound as a long.
        _tmp = DateConverter.fromDate(value.searchTime);
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bike_search_his WHERE stationID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bike_search_his";
        return _query;
      }
    };
  }

  @Override
  public void insertRecord(final BikeSearchHis search_his) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike the favorite DAO, no row id is returned here.
      __insertionAdapterOfBikeSearchHis.insert(search_his);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDatas(final List<BikeSearchHis> search_his_list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written under one transaction, so a failure part way keeps none of it.
      __insertionAdapterOfBikeSearchHis.insert(search_his_list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllAndInsertArrayInTransaction(final List<BikeSearchHis> records) {
    __db.beginTransaction();
    try {
      // The parent calls deleteAll and then insertDatas, each opening its own transaction nested
      // in this one. If insertDatas throws, this outer transaction is never marked successful, so
      // the earlier delete is rolled back as well.
      super.deleteAllAndInsertArrayInTransaction(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final String stationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
    int _argIndex = 1;
    // A null stationID binds NULL, and stationID = NULL matches no row, so nothing is deleted.
    if (stationID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stationID);
    }
    try {
      __db.beginTransaction();
      try {
        // The number of removed rows is not returned; deleting an absent station is silently a
        // no-op.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing in the outer finally returns the shared statement even when the delete throws.
      __preparedStmtOfDeleteItem.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Runs without a WHERE clause, removing every history row in one statement.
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
  public int countAll() {
    final String _sql = "SELECT COUNT(*) FROM bike_search_his";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row; the 0 fallback covers only a cursor with no first row.
      if(_cursor.moveToFirst()) {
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

  @Override
  public List<BikeSearchHis> queryOrderByTimeDescAndLimit(final int limit_size) {
    final String _sql = "SELECT * FROM bike_search_his ORDER BY searchTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit is bound as a long. With limit 5 and 12 stored rows, the 5 rows with the largest
    // stored searchTime come back, and rows whose searchTime is NULL sort last under DESC.
    _statement.bindLong(_argIndex, limit_size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop and throw if any column is
      // missing.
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
      // The list is presized to the cursor's row count.
      final List<BikeSearchHis> _result = new ArrayList<BikeSearchHis>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BikeSearchHis _item;
        final String _tmpStationID;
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
        // A NULL searchTime column yields a null Long, which is handed to DateConverter.toDate
        // unchanged.
        if (_cursor.isNull(_cursorIndexOfSearchTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfSearchTime);
        }
        _tmpSearchTime = DateConverter.toDate(_tmp);
        // Arguments must follow the constructor's order; most are Strings, so a swapped pair would
        // compile and silently mix fields.
        _item = new BikeSearchHis(_tmpStationID,_tmpStationName,_tmpAddress,_tmpCapacity,_tmpAvailBike,_tmpLng,_tmpLat,_tmpDistance,_tmpStatus,_tmpStatus_desc,_tmpSearchTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
