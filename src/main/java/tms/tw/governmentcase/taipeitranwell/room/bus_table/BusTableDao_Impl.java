/*
 * Stores and reads BusTable rows in the SQLite table bus_table through Room. The constructor
 * builds one insert adapter, one delete adapter and one update adapter, plus a shared DELETE
 * statement. The write methods reuse these inside a begin, mark-successful, end transaction block.
 * The read methods bind their arguments into a pooled RoomSQLiteQuery, run it with DBUtil.query,
 * copy each cursor row into a new BusTable, and close the cursor and release the query in finally.
 * Several name searches order their rows by a numeric sort key computed from routeName. Two
 * methods only wrap the superclass's own body in a transaction.
 */
package tms.tw.governmentcase.taipeitranwell.room.bus_table;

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

/**
 * Room DAO for bus_table. Each write runs in its own transaction, and an exception
 * skips setTransactionSuccessful, so endTransaction rolls that write back. Every query maps the
 * same nine columns into BusTable.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BusTableDao_Impl extends BusTableDao {
  // The database that every statement, cursor and transaction in this class runs against. All four
  // statement holders are built from it in the constructor, so they share its connection and
  // transaction state.
  private final RoomDatabase __db;

  // Writes all nine BusTable fields with INSERT OR REPLACE. A row that clashes with an existing
  // row on a unique or primary key replaces that row instead of failing the insert.
  private final EntityInsertionAdapter<BusTable> __insertionAdapterOfBusTable;

  // Deletes by routeId only, so the other fields of the object passed in play no part in which row
  // is removed.
  private final EntityDeletionOrUpdateAdapter<BusTable> __deletionAdapterOfBusTable;

  // Rewrites all nine columns of the row whose routeId matches the object's. OR ABORT makes a
  // constraint violation fail the statement, which then throws out of the surrounding transaction.
  private final EntityDeletionOrUpdateAdapter<BusTable> __updateAdapterOfBusTable;

  // Holds a reusable compiled DELETE statement for the whole table. deleteAll acquires it and must
  // release it after each call so it can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds each holder once with a fixed SQL string. In every bind method the parameter positions
  // must follow the column order of that adapter's SQL, or values land in the wrong columns.
  public BusTableDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBusTable = new EntityInsertionAdapter<BusTable>(__db) {
      @Override
      protected String createQuery() {
        // The column list fixes positions 1 to 9: routeId is 1 and city is 9. The bind method
        // below must keep exactly this order.
        return "INSERT OR REPLACE INTO `bus_table` (`routeId`,`routeName`,`routeNameEn`,`departure`,`destination`,`departureEn`,`destinationEn`,`routeType`,`city`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BusTable value) {
        // Each nullable String field is checked first, so a null field is stored as SQL NULL
        // rather than passed to bindString.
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
        // city is a primitive int, so it is always bound as a number, widened to long, and never
        // stored as NULL.
        stmt.bindLong(9, value.city);
      }
    };
    this.__deletionAdapterOfBusTable = new EntityDeletionOrUpdateAdapter<BusTable>(__db) {
      @Override
      protected String createQuery() {
        // The match is on routeId alone. If routeId is null, the condition routeId = NULL is never
        // true in SQL, so no row is deleted.
        return "DELETE FROM `bus_table` WHERE `routeId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BusTable value) {
        // Only position 1 is bound, because this DELETE has a single placeholder.
        if (value.routeId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.routeId);
        }
      }
    };
    this.__updateAdapterOfBusTable = new EntityDeletionOrUpdateAdapter<BusTable>(__db) {
      @Override
      protected String createQuery() {
        // The same routeId fills both the SET list at position 1 and the WHERE clause at position
        // 10. This update therefore rewrites the other eight columns but can never move a row to a
        // different routeId. A null routeId matches no row.
        return "UPDATE OR ABORT `bus_table` SET `routeId` = ?,`routeName` = ?,`routeNameEn` = ?,`departure` = ?,`destination` = ?,`departureEn` = ?,`destinationEn` = ?,`routeType` = ?,`city` = ? WHERE `routeId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BusTable value) {
        // Positions 1 to 9 carry the new values, in the same order as the insert adapter's
        // binding.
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
        stmt.bindLong(9, value.city);
        // Position 10 repeats routeId for the WHERE clause that selects which row to rewrite.
        if (value.routeId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.routeId);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement has no WHERE clause, so every row of bus_table is removed.
        final String _query = "DELETE FROM bus_table";
        return _query;
      }
    };
  }

  // Inserts one row inside its own transaction. On a key clash it replaces the existing row,
  // following the adapter's OR REPLACE.
  @Override
  public void insertRecord(BusTable data) {
    // Room's check that this blocking call is not being made from inside a suspending (coroutine)
    // transaction. Each direct-write and query method here starts with it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is skipped and the finally block's endTransaction
      // rolls the insert back.
      __insertionAdapterOfBusTable.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list in one transaction. If any element fails, the rows inserted earlier in
  // the same call are rolled back too. An empty list commits an empty transaction.
  @Override
  public void insertDatas(List<BusTable> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter runs its INSERT OR REPLACE once per element in list order. For two elements
      // that clash on a key, the later one is the row left in the table.
      __insertionAdapterOfBusTable.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the rows with these objects' routeIds in one transaction.
  @Override
  public void deleteDatas(BusTable... delete) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The DELETE runs once per element. An element whose routeId matches no row removes nothing
      // and raises no error.
      __deletionAdapterOfBusTable.handleMultiple(delete);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the single row whose routeId equals the object's routeId, inside its own transaction.
  @Override
  public void deleteData(BusTable delete) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of deleted rows, but this method discards it. A call for a
      // routeId that is absent therefore looks the same as a successful delete.
      __deletionAdapterOfBusTable.handle(delete);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each given object's row by routeId, all inside one transaction, so a failure on any
  // element rolls back the earlier updates of that call.
  @Override
  public void updateDatas(BusTable... update) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Objects whose routeId matches no row change nothing and do not count as a failure.
      __updateAdapterOfBusTable.handleMultiple(update);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the single row keyed by the object's routeId, inside its own transaction.
  @Override
  public void updateData(BusTable update) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of rows changed is discarded, so a missing row goes unreported to the caller.
      __updateAdapterOfBusTable.handle(update);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the superclass's two-argument search inside a transaction, so every statement it issues
  // sees one consistent database state. Unlike the other query methods, this one does not start
  // with assertNotSuspendingTransaction.
  @Override
  public List<BusTable> queryByRouteName(String routeName, String type) {
    __db.beginTransaction();
    try {
      // The result is captured before the transaction is marked successful. If the superclass body
      // throws, endTransaction rolls back any writes it made and the exception propagates.
      List<BusTable> _result = super.queryByRouteName(routeName, type);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the superclass body in an outer transaction. Any write method of this class that the
  // body calls opens a nested transaction that only commits when this outer one does. So a failure
  // anywhere in the body leaves the table as it was before the call.
  @Override
  public void deleteAllAndInsertArrayInTransaction(List<BusTable> datas) {
    __db.beginTransaction();
    try {
      super.deleteAllAndInsertArrayInTransaction(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the shared holder before the transaction starts. The outer
    // finally returns it even if the delete or the transaction throws.
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The number of rows removed is returned by executeUpdateDelete but ignored here.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Counts every row of bus_table and returns the count as an int.
  @Override
  public int countAll() {
    final String _sql = "SELECT COUNT(*) FROM bus_table";
    // The second argument 0 means this query has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The third argument false asks for the cursor not to be copied, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, even on an empty table, so the fallback to 0 only covers a
      // cursor with no rows at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to Room's shared pool, so it must not be touched after this line.
      _statement.release();
    }
  }

  // Substring search on routeName, ordered by the numeric sort key described below.
  @Override
  public List<BusTable> queryByRouteName(String keys) {
    // The inner query adds a sort key, data1. CAST takes the leading integer of routeName, so
    // "307" gives 307 and "21A" gives 21. When the cast yields 0, a name starting with '0' keeps
    // 0, and any other name, such as "R5", gets 2147483647 so it sorts after every numbered route.
    // Ties are broken by routeName. The outer filter keeps names containing keys anywhere. A null
    // keys makes the pattern NULL and matches nothing. An empty keys matches every non-null name.
    final String _sql = "SELECT * FROM ( SELECT *,CASE WHEN CAST(routeName AS int)  = 0 THEN ( CASE WHEN substr(routeName, 1, 1) = '0' THEN 0 ELSE 2147483647 END ) ELSE CAST(routeName AS int) END AS data1 from bus_table  order by data1, routeName )  WHERE routeName LIKE '%'|| ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The value is bound, never spliced into the SQL text, but any % or _ inside keys still act
      // as LIKE wildcards.
      _statement.bindString(_argIndex, keys);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is missing. The extra data1 column is simply not read.
      final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
      final int _cursorIndexOfRouteName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeName");
      final int _cursorIndexOfRouteNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "routeNameEn");
      final int _cursorIndexOfDeparture = CursorUtil.getColumnIndexOrThrow(_cursor, "departure");
      final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
      final int _cursorIndexOfDepartureEn = CursorUtil.getColumnIndexOrThrow(_cursor, "departureEn");
      final int _cursorIndexOfDestinationEn = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationEn");
      final int _cursorIndexOfRouteType = CursorUtil.getColumnIndexOrThrow(_cursor, "routeType");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      // The list is presized to the cursor's row count so appending does not resize it.
      final List<BusTable> _result = new ArrayList<BusTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BusTable _item;
        final String _tmpRouteId;
        // Each text column is checked with isNull first, so a NULL column becomes a null field
        // rather than going through getString.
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
        // city has no null check because it feeds a primitive int field.
        _tmpCity = _cursor.getInt(_cursorIndexOfCity);
        // Arguments follow BusTable's constructor order. Adding or reordering entity fields
        // requires changing this call in every query method.
        _item = new BusTable(_tmpRouteId,_tmpRouteName,_tmpRouteNameEn,_tmpDeparture,_tmpDestination,_tmpDepartureEn,_tmpDestinationEn,_tmpRouteType,_tmpCity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Substring search on both routeName and routeType. It has no ORDER BY, so rows come back in
  // whatever order SQLite produces them. A null for either argument makes its LIKE pattern NULL
  // and returns no rows.
  @Override
  public List<BusTable> queryByRouteNameAndType(String keys, String type) {
    final String _sql = "SELECT * FROM bus_table WHERE routeName LIKE '%'|| ? || '%' AND routeType  LIKE '%'|| ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keys);
    }
    // The second placeholder, routeType's pattern, is bound at position 2.
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Uses the same name-based column lookup and row-to-BusTable mapping as the other list
      // queries.
      final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
      final int _cursorIndexOfRouteName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeName");
      final int _cursorIndexOfRouteNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "routeNameEn");
      final int _cursorIndexOfDeparture = CursorUtil.getColumnIndexOrThrow(_cursor, "departure");
      final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
      final int _cursorIndexOfDepartureEn = CursorUtil.getColumnIndexOrThrow(_cursor, "departureEn");
      final int _cursorIndexOfDestinationEn = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationEn");
      final int _cursorIndexOfRouteType = CursorUtil.getColumnIndexOrThrow(_cursor, "routeType");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final List<BusTable> _result = new ArrayList<BusTable>(_cursor.getCount());
      // Each cursor row becomes one new BusTable, so an empty match yields an empty list rather
      // than null.
      while(_cursor.moveToNext()) {
        final BusTable _item;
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
        _tmpCity = _cursor.getInt(_cursorIndexOfCity);
        _item = new BusTable(_tmpRouteId,_tmpRouteName,_tmpRouteNameEn,_tmpDeparture,_tmpDestination,_tmpDepartureEn,_tmpDestinationEn,_tmpRouteType,_tmpCity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Prefix search: keys "3" matches "3", "30A" and "307" but not "13". Through the data1 key these
  // come back as "3" (3), "30A" (30), then "307" (307).
  @Override
  public List<BusTable> queryByRouteNameNumber(String keys) {
    // Only a trailing % is appended, so the name must start with keys. A null keys matches no
    // rows.
    final String _sql = "SELECT * FROM ( SELECT *,CASE WHEN CAST(routeName AS int)  = 0 THEN ( CASE WHEN substr(routeName, 1, 1) = '0' THEN 0 ELSE 2147483647 END ) ELSE CAST(routeName AS int) END AS data1 from bus_table  order by data1, routeName ) WHERE routeName LIKE ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keys);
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
      final List<BusTable> _result = new ArrayList<BusTable>(_cursor.getCount());
      // Rows are copied in the cursor's order, keeping the numeric ordering produced by the inner
      // query.
      while(_cursor.moveToNext()) {
        final BusTable _item;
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
        _tmpCity = _cursor.getInt(_cursorIndexOfCity);
        _item = new BusTable(_tmpRouteId,_tmpRouteName,_tmpRouteNameEn,_tmpDeparture,_tmpDestination,_tmpDepartureEn,_tmpDestinationEn,_tmpRouteType,_tmpCity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Combines the numeric data1 ordering of the name searches with substring filters on both
  // routeName and routeType.
  @Override
  public List<BusTable> queryByRouteNameColor(String keys, String type) {
    // Both arguments are wrapped in % on each side. For example, keys "2" with type "" keeps every
    // route whose name contains "2" and whose routeType is not NULL.
    final String _sql = "SELECT * FROM ( SELECT *,CASE WHEN CAST(routeName AS int)  = 0 THEN ( CASE WHEN substr(routeName, 1, 1) = '0' THEN 0 ELSE 2147483647 END ) ELSE CAST(routeName AS int) END AS data1 from bus_table  order by data1, routeName ) WHERE routeName LIKE '%'|| ? || '%' AND routeType  LIKE '%'|| ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keys);
    }
    // A null type makes the routeType condition NULL, so the query returns no rows.
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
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
      final List<BusTable> _result = new ArrayList<BusTable>(_cursor.getCount());
      // Mapping is the same nine-column copy used by the other list queries.
      while(_cursor.moveToNext()) {
        final BusTable _item;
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
        _tmpCity = _cursor.getInt(_cursorIndexOfCity);
        _item = new BusTable(_tmpRouteId,_tmpRouteName,_tmpRouteNameEn,_tmpDeparture,_tmpDestination,_tmpDepartureEn,_tmpDestinationEn,_tmpRouteType,_tmpCity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Orders by data1 like the other name searches, but uses keys as the whole routeName pattern.
  @Override
  public List<BusTable> queryByRouteNameOther(String keys, String type) {
    // No % is added around keys. Without its own % or _ wildcards, keys matches only names equal
    // to it, ignoring ASCII letter case. For example, "1%" matches names starting with "1".
    // routeType is still a substring match.
    final String _sql = "SELECT * FROM ( SELECT *,CASE WHEN CAST(routeName AS int)  = 0 THEN ( CASE WHEN substr(routeName, 1, 1) = '0' THEN 0 ELSE 2147483647 END ) ELSE CAST(routeName AS int) END AS data1 from bus_table  order by data1, routeName ) WHERE routeName LIKE ? AND routeType  LIKE '%'|| ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keys);
    }
    // type is bound at position 2, the routeType pattern.
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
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
      final List<BusTable> _result = new ArrayList<BusTable>(_cursor.getCount());
      // Each matching row is copied into a new BusTable in the cursor's order.
      while(_cursor.moveToNext()) {
        final BusTable _item;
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
        _tmpCity = _cursor.getInt(_cursorIndexOfCity);
        _item = new BusTable(_tmpRouteId,_tmpRouteName,_tmpRouteNameEn,_tmpDeparture,_tmpDestination,_tmpDepartureEn,_tmpDestinationEn,_tmpRouteType,_tmpCity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up the single row with the given routeId and returns null when there is none.
  @Override
  public BusTable queryByRouteId(String routeId) {
    // limit 1 caps the cursor at one row, so only the first match is read.
    final String _sql = "SELECT * FROM bus_table WHERE routeId = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null routeId compares as routeId = NULL, which is never true, so the result is null.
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
      final BusTable _result;
      // Only the first row is read, and no loop is needed because of the limit.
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
        final int _tmpCity;
        _tmpCity = _cursor.getInt(_cursorIndexOfCity);
        _result = new BusTable(_tmpRouteId,_tmpRouteName,_tmpRouteNameEn,_tmpDeparture,_tmpDestination,_tmpDepartureEn,_tmpDestinationEn,_tmpRouteType,_tmpCity);
      } else {
        // An empty result gives null instead of throwing, so callers must check for null before
        // using the object.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps directly to a String or an int, so no type
  // converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
