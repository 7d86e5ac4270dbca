/*
 * Implements the search-history DAO for the bus_search_times_his table on top of a RoomDatabase.
 * Writes go through one INSERT OR REPLACE adapter and three reusable delete statements built once
 * in the constructor. Reads build a fresh RoomSQLiteQuery per call and map each cursor row back
 * into a BusSearchTimesHis by column name. Each write runs inside its own begin, mark-successful,
 * end transaction block, so an exception leaves the table unchanged. The two methods that call the
 * superclass wrap its work in one transaction, so all of its steps commit together or none do;
 * searchTime passes through DateConverter in both directions.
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
public final class BusSearchTimesHisDao_Impl extends BusSearchTimesHisDao {
  // Database that every statement here is compiled against and every transaction is opened on.
  private final RoomDatabase __db;

  // Shared by insertRecord, insertDatas and insertData; because of OR REPLACE, a row that
  // conflicts with an existing key replaces the old row instead of failing the insert.
  private final EntityInsertionAdapter<BusSearchTimesHis> __insertionAdapterOfBusSearchTimesHis;

  // Compiled once and reused: each call acquires it, binds, executes and releases it in a finally
  // block, so the next caller gets it back even after an exception.
  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Trim statement bound with the number of newest rows to keep; see its query below.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDataMoreThan;

  public BusSearchTimesHisDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBusSearchTimesHis = new EntityInsertionAdapter<BusSearchTimesHis>(__db) {
      @Override
      protected String createQuery() {
        // Column order fixes the bind indexes: routeId is 1 and so on, up to count at 11, so
        // adding a column means changing both this list and bind.
        return "INSERT OR REPLACE INTO `bus_search_times_his` (`routeId`,`routeName`,`routeNameEn`,`departure`,`destination`,`departureEn`,`destinationEn`,`routeType`,`city`,`searchTime`,`count`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BusSearchTimesHis value) {
        // Every nullable field is bound with bindNull rather than bindString or bindLong, since
        // those take no null value; the same pattern repeats for each column.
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
        // city and count are boxed numbers, so each is checked for null and then widened to long
        // for bindLong.
        if (value.city == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.city);
        }
        final Long _tmp;
        // searchTime is stored as the Long that DateConverter.fromDate returns; a null result is
        // stored as SQL NULL.
        _tmp = DateConverter.fromDate(value.searchTime);
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        if (value.count == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.count);
        }
      }
    };
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bus_search_times_his WHERE routeId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bus_search_times_his";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDataMoreThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps only rows whose routeId is among the ? most recent by searchTime. Example: 12 rows
        // bound with 10 deletes the 2 oldest. Bound with 0, the subquery is empty and every row is
        // deleted. A negative value means no limit in SQLite, so nothing is deleted.
        final String _query = "DELETE FROM bus_search_times_his WHERE routeId not in (SELECT routeId FROM bus_search_times_his ORDER BY searchTime DESC LIMIT ?)";
        return _query;
      }
    };
  }

  @Override
  public void insertRecord(BusSearchTimesHis busSearchTimesHis) {
    // Room's guard before a blocking call; it throws if the thread holds a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One row per call; the surrounding transaction commits only if the insert returns normally.
      __insertionAdapterOfBusSearchTimesHis.insert(busSearchTimesHis);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDatas(List<BusSearchTimesHis> busSearchHisTimesList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows of the list go in within one transaction, so if any insert throws, none of them
      // are kept.
      __insertionAdapterOfBusSearchTimesHis.insert(busSearchHisTimesList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertData(BusSearchTimesHis busSearchFreqList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBusSearchTimesHis.insert(busSearchFreqList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllAndInsertArrayInTransaction(final List<BusSearchTimesHis> records) {
    // Unlike the other writes, there is no assertNotSuspendingTransaction call here. Whatever the
    // superclass method writes is committed as one unit, or rolled back by endTransaction if it
    // throws.
    __db.beginTransaction();
    try {
      super.deleteAllAndInsertArrayInTransaction(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSearchTimes(final BusSearchTimesHis data, final int count) {
    // The superclass update runs inside this transaction, so its reads and writes for one record
    // see no interleaved change from another writer and commit together.
    __db.beginTransaction();
    try {
      super.updateSearchTimes(data, count);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(String routeID) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in the outer finally, after the
    // transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
    int _argIndex = 1;
    // A null routeID is bound as NULL; because routeId = NULL is never true in SQL, nothing is
    // deleted.
    if (routeID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, routeID);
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
  public void deleteDataMoreThan(int count) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataMoreThan.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, count);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDataMoreThan.release(_stmt);
    }
  }

  @Override
  public int countAll() {
    // COUNT(*) always yields one row, so the moveToFirst fallback of 0 only guards against an
    // empty cursor.
    final String _sql = "SELECT COUNT(*) FROM bus_search_times_his";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread; the cursor is closed and the query released in the finally, even
    // when mapping throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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
  public List<BusSearchTimesHis> queryOrderByTimeDescAndLimit(int limit_size) {
    final String _sql = "SELECT * FROM bus_search_times_his ORDER BY searchTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit_size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, and a missing column throws
      // right away.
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
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      // Presized to the cursor's row count so the list does not grow while rows are added.
      final List<BusSearchTimesHis> _result = new ArrayList<BusSearchTimesHis>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpRouteId;
        // Each text column maps to a Java null when the stored value is NULL, otherwise to its
        // string.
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
        final Integer _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getInt(_cursorIndexOfCity);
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
        final Integer _tmpCount;
        if (_cursor.isNull(_cursorIndexOfCount)) {
          _tmpCount = null;
        } else {
          _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        }
        // The arguments go to the constructor in the order departure, departureEn, destination,
        // destinationEn, which differs from the column order. city and count are unboxed with
        // intValue, so a row whose city or count is NULL throws NullPointerException here.
        _result.add(new BusSearchTimesHis(_tmpRouteId,_tmpRouteName,_tmpRouteNameEn,_tmpDeparture,_tmpDepartureEn,_tmpDestination,_tmpDestinationEn,_tmpRouteType,_tmpCity.intValue(),_tmpSearchTime,_tmpCount.intValue()));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BusSearchTimesHis queryByRouteId(String routeId) {
    final String _sql = "SELECT * FROM bus_search_times_his WHERE routeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (routeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final BusSearchTimesHis _result;
      if(_cursor.moveToFirst()) {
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
        final Integer _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getInt(_cursorIndexOfCity);
        }
        final Date _tmpSearchTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfSearchTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfSearchTime);
        }
        _tmpSearchTime = DateConverter.toDate(_tmp);
        final Integer _tmpCount;
        if (_cursor.isNull(_cursorIndexOfCount)) {
          _tmpCount = null;
        } else {
          _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        }
        // Unlike the list queries, city and count are passed still boxed, so NULL values reach the
        // constructor without being unboxed here.
        _result = new BusSearchTimesHis(_tmpRouteId,_tmpRouteName,_tmpRouteNameEn,_tmpDeparture,_tmpDepartureEn,_tmpDestination,_tmpDestinationEn,_tmpRouteType,_tmpCity,_tmpSearchTime,_tmpCount);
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
  public List<BusSearchTimesHis> queryOrderbyDESCAndLimit(int limit_size) {
    final String _sql = "SELECT * FROM bus_search_times_his WHERE count > 3 ORDER BY count DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit_size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final List<BusSearchTimesHis> _result = new ArrayList<BusSearchTimesHis>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
        final Integer _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getInt(_cursorIndexOfCity);
        }
        final Date _tmpSearchTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfSearchTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfSearchTime);
        }
        _tmpSearchTime = DateConverter.toDate(_tmp);
        final Integer _tmpCount;
        if (_cursor.isNull(_cursorIndexOfCount)) {
          _tmpCount = null;
        } else {
          _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        }
        // The same constructor order and intValue unboxing as in queryOrderByTimeDescAndLimit, so
        // a NULL city or count throws here too.
        _result.add(new BusSearchTimesHis(_tmpRouteId,_tmpRouteName,_tmpRouteNameEn,_tmpDeparture,_tmpDepartureEn,_tmpDestination,_tmpDestinationEn,_tmpRouteType,_tmpCity.intValue(),_tmpSearchTime,_tmpCount.intValue()));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty list: DateConverter is called statically, not supplied as an instance.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
