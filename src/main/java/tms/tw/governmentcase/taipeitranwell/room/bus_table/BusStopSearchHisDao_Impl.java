/*
 * Implements BusStopSearchHisDao on Room for the bus_stop_search_his table, whose rows pair a stop
 * name with a search time stored as an integer through DateConverter. Inserts use INSERT OR
 * REPLACE, so saving the same stop and time again overwrites that row.
 * deleteAllAndInsertArrayInTransaction wraps the abstract class's delete-then-insert in an outer
 * transaction. The inner deleteAll and insertDatas open transactions nested inside it, so the
 * replacement commits or rolls back as a whole. Each read runs a query, maps every cursor row to
 * an entity, then closes the cursor and releases the query.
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
import java.util.Date;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.room.converter.DateConverter;

@SuppressWarnings("unchecked")
public final class BusStopSearchHisDao_Impl extends BusStopSearchHisDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BusStopSearchHis> __insertionAdapterOfBusStopSearchHis;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BusStopSearchHisDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBusStopSearchHis = new EntityInsertionAdapter<BusStopSearchHis>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `bus_stop_search_his` (`stopName`,`searchTime`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BusStopSearchHis value) {
        if (value.stopName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.stopName);
        }
        // The Date goes through DateConverter.fromDate, and its Long result is bound as an
        // integer, or as NULL when that result is null.
        final Long _tmp = DateConverter.fromDate(value.searchTime);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bus_stop_search_his";
        return _query;
      }
    };
  }

  @Override
  public void insertRecord(final BusStopSearchHis busStopSearchHis) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBusStopSearchHis.insert(busStopSearchHis);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDatas(final List<BusStopSearchHis> busStopSearchHisList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All list items are written within one transaction, so a failure partway also rolls back
      // the earlier ones; an empty list writes nothing.
      __insertionAdapterOfBusStopSearchHis.insert(busStopSearchHisList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllAndInsertArrayInTransaction(final List<BusStopSearchHis> busStopSearchHisList) {
    // There is no assertNotSuspendingTransaction here, because the nested deleteAll and
    // insertDatas each make that check themselves.
    __db.beginTransaction();
    try {
      // If deleteAll or insertDatas throws, setTransactionSuccessful is skipped and the outer end
      // rolls back both, leaving the old history intact.
      super.deleteAllAndInsertArrayInTransaction(busStopSearchHisList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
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
  public int countAll() {
    final String _sql = "SELECT COUNT(*) FROM bus_stop_search_his";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row; the 0 fallback only covers a cursor with none.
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
  public List<BusStopSearchHis> queryOrderByTimeDescAndLimit(final int limit_size) {
    final String _sql = "SELECT * FROM bus_stop_search_his ORDER BY searchTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit is bound as a number, and SQLite treats a negative limit as no limit, so -1
    // returns every row.
    _statement.bindLong(_argIndex, limit_size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStopName = CursorUtil.getColumnIndexOrThrow(_cursor, "stopName");
      final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTime");
      // Capacity is preset from the cursor's row count so the list does not need to regrow.
      final List<BusStopSearchHis> _result = new ArrayList<BusStopSearchHis>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BusStopSearchHis _item;
        final String _tmpStopName;
        if (_cursor.isNull(_cursorIndexOfStopName)) {
          _tmpStopName = null;
        } else {
          _tmpStopName = _cursor.getString(_cursorIndexOfStopName);
        }
        final Date _tmpSearchTime;
        final Long _tmp;
        // A NULL time reaches DateConverter.toDate as null, and whatever it returns is stored in
        // the entity as is.
        if (_cursor.isNull(_cursorIndexOfSearchTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfSearchTime);
        }
        _tmpSearchTime = DateConverter.toDate(_tmp);
        _item = new BusStopSearchHis(_tmpStopName,_tmpSearchTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
