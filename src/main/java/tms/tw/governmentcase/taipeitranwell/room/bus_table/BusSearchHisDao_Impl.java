/*
 * Implements BusSearchHisDao on a RoomDatabase. The constructor builds one insertion adapter that
 * binds all ten BusSearchHis fields, turning searchTime into a long through DateConverter. It also
 * builds two shared delete statements that are reused across calls. Each write opens its own
 * transaction, and deleteAllAndInsertArrayInTransaction wraps the nested deleteAll and insertDatas
 * transactions in an outer one so they commit or roll back together. Reads build a pooled
 * RoomSQLiteQuery, walk the cursor, and turn the stored long back into a Date with DateConverter.
 */
package tms.tw.governmentcase.taipeitranwell.room.bus_table;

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
public final class BusSearchHisDao_Impl extends BusSearchHisDao {
  private final RoomDatabase __db;

  // Shared by insertRecord and insertDatas. Its INSERT OR REPLACE overwrites any row whose routeId
  // already exists.
  private final EntityInsertionAdapter<BusSearchHis> __insertionAdapterOfBusSearchHis;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BusSearchHisDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBusSearchHis = new EntityInsertionAdapter<BusSearchHis>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `bus_search_his` (`routeId`,`routeName`,`routeNameEn`,`departure`,`destination`,`departureEn`,`destinationEn`,`routeType`,`city`,`searchTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BusSearchHis value) {
        if (value.routeId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.routeId);
        }
        if (value.routeName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.routeName);
        }
        if (value.routeNameEn == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.routeNameEn);
        }
        if (value.departure == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.departure);
        }
        if (value.destination == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.destination);
        }
        if (value.departureEn == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.departureEn);
        }
        if (value.destinationEn == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.destinationEn);
        }
        if (value.routeType == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.routeType);
        }
        // city is a primitive int, so it is always bound as a number and never as NULL.
        stmt.bindLong(9, value.city);
        // searchTime is stored as the long that DateConverter returns, and a null result binds
        // NULL. In the DESC listing, NULL times sort after every real time.
        final Long _tmp = DateConverter.fromDate(value.searchTime);
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
      }
    };
    // Each shared statement is compiled once and handed to one caller at a time between acquire
    // and release.
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bus_search_his WHERE routeId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bus_search_his";
        return _query;
      }
    };
  }

  @Override
  public void insertRecord(final BusSearchHis newData) {
    // Throws if a suspending transaction is active, because this blocking call must not run inside
    // one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBusSearchHis.insert(newData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDatas(final List<BusSearchHis> newData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted inside one transaction, so a failure part-way through writes
      // none of it.
      __insertionAdapterOfBusSearchHis.insert(newData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllAndInsertArrayInTransaction(final List<BusSearchHis> newData) {
    // The nested deleteAll and insertDatas open their own transactions inside this one. Nothing
    // they write is committed until this outer transaction ends successfully.
    __db.beginTransaction();
    try {
      // Runs the abstract class's body, which calls this class's deleteAll and then insertDatas.
      super.deleteAllAndInsertArrayInTransaction(newData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final String targetId) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before the transaction starts. The outer finally always releases the
    // statement so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
    // A null targetId binds NULL, and routeId = NULL matches no row, so nothing is deleted.
    if (targetId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, targetId);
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
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row. The affected-row count returned by executeUpdateDelete is discarded.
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
    final String _sql = "SELECT COUNT(*) FROM bus_search_his";
    // The query has no arguments, so zero bind slots are requested.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row even on an empty table, so the 0 fallback covers only an empty
      // cursor.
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
  public List<BusSearchHis> queryOrderByTimeDescAndLimit(final int limit_size) {
    final String _sql = "SELECT * FROM bus_search_his ORDER BY searchTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit is bound as a long. SQLite treats a negative LIMIT as no limit, so for example -1
    // returns every row.
    _statement.bindLong(_argIndex, limit_size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so a result missing any column throws before any row is read.
      final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
      final int _cursorIndexOfRouteName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeName");
      final int _cursorIndexOfRouteNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "routeNameEn");
      final int _cursorIndexOfDeparture = CursorUtil.getColumnIndexOrThrow(_cursor, "departure");
      final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
      final int _cursorIndexOfDepartureEn = CursorUtil.getColumnIndexOrThrow(_cursor, "departureEn");
      final int _cursorIndexOfDestinationEn = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationEn");
      final int _cursorIndexOfRouteType = CursorUtil.getColumnIndexOrThrow(_cursor, "routeType");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTime");
      // The list is pre-sized to the cursor's row count, which is at most limit_size.
      final List<BusSearchHis> _result = new ArrayList<BusSearchHis>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BusSearchHis _item;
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
        final String _tmpRouteNameEn;
        if (_cursor.isNull(_cursorIndexOfRouteNameEn)) {
          _tmpRouteNameEn = null;
        } else {
          _tmpRouteNameEn = _cursor.getString(_cursorIndexOfRouteNameEn);
        }
        final String _tmpDeparture;
        if (_cursor.isNull(_cursorIndexOfDeparture)) {
          _tmpDeparture = null;
        } else {
          _tmpDeparture = _cursor.getString(_cursorIndexOfDeparture);
        }
        final String _tmpDestination;
        if (_cursor.isNull(_cursorIndexOfDestination)) {
          _tmpDestination = null;
        } else {
          _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
        }
        final String _tmpDepartureEn;
        if (_cursor.isNull(_cursorIndexOfDepartureEn)) {
          _tmpDepartureEn = null;
        } else {
          _tmpDepartureEn = _cursor.getString(_cursorIndexOfDepartureEn);
        }
        final String _tmpDestinationEn;
        if (_cursor.isNull(_cursorIndexOfDestinationEn)) {
          _tmpDestinationEn = null;
        } else {
          _tmpDestinationEn = _cursor.getString(_cursorIndexOfDestinationEn);
        }
        final String _tmpRouteType;
        if (_cursor.isNull(_cursorIndexOfRouteType)) {
          _tmpRouteType = null;
        } else {
          _tmpRouteType = _cursor.getString(_cursorIndexOfRouteType);
        }
        final int _tmpCity;
        // city is read with getInt, so a NULL stored there comes back as 0.
        _tmpCity = _cursor.getInt(_cursorIndexOfCity);
        final Date _tmpSearchTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfSearchTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfSearchTime);
        }
        // A NULL column passes null to DateConverter, which produces the Date stored in the
        // entity.
        _tmpSearchTime = DateConverter.toDate(_tmp);
        _item = new BusSearchHis(_tmpRouteId,_tmpRouteName,_tmpRouteNameEn,_tmpDeparture,_tmpDestination,_tmpDepartureEn,_tmpDestinationEn,_tmpRouteType,_tmpCity,_tmpSearchTime);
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
