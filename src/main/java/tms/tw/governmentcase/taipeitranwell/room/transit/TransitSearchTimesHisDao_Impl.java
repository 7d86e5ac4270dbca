/*
 * Implements TransitSearchTimesHisDao on a RoomDatabase. One INSERT OR REPLACE adapter and three
 * reusable DELETE statements back the writes, each opening its own transaction. updateSearchTimes
 * wraps the inherited lookup, write and trim in one outer transaction, so they commit or roll back
 * together. The two reads map cursor rows into TransitSearchTimesHis, turning stored milliseconds
 * back into Date through DateConverter.
 */
package tms.tw.governmentcase.taipeitranwell.room.transit;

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
public final class TransitSearchTimesHisDao_Impl extends TransitSearchTimesHisDao {
  private final RoomDatabase __db;

  // Writes all five columns; content is the primary key, so a known place is overwritten in place
  // with its new time and count.
  private final EntityInsertionAdapter<TransitSearchTimesHis> __insertionAdapterOfTransitSearchTimesHis;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Holds the trim statement that updateSearchTimes reaches through deleteDataMoreThan.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDataMoreThan;

  public TransitSearchTimesHisDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransitSearchTimesHis = new EntityInsertionAdapter<TransitSearchTimesHis>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `transit_search_times_his` (`content`,`lat`,`lon`,`searchTime`,`count`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final TransitSearchTimesHis entity) {
        if (entity.content == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.content);
        }
        if (entity.lat == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.lat);
        }
        if (entity.lon == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.lon);
        }
        // Same millisecond encoding as transit_search_his: a Date at 1000 ms stores 1000, and null
        // stores NULL.
        final Long _tmp = DateConverter.fromDate(entity.searchTime);
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        // A null count is stored as NULL rather than 0.
        if (entity.count == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.count);
        }
      }
    };
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM transit_search_times_his WHERE content = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM transit_search_times_his";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDataMoreThan = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // LIMIT counts rows in the subquery, not distinct times: with times 3 and rows at 40, 30,
        // 30 and 10, the list is 40, 30, 30, and only the row at 10 is deleted.
        final String _query = "DELETE FROM transit_search_times_his WHERE searchTime NOT IN (SELECT searchTime FROM transit_search_times_his ORDER BY searchTime DESC LIMIT ?)";
        return _query;
      }
    };
  }

  @Override
  public void insertData(final TransitSearchTimesHis newData) {
    // Rejects calls from inside a suspending transaction, then commits the single write.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTransitSearchTimesHis.insert(newData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSearchTimes(final TransitSearchTimesHis targetData, final int max_limit) {
    // Begins the outer transaction without the suspending-transaction check the other entry points
    // make.
    __db.beginTransaction();
    try {
      // Runs the abstract class's body. Its insertData and deleteDataMoreThan calls open nested
      // transactions, and on Android one nested failure rolls back the whole outer transaction.
      TransitSearchTimesHisDao_Impl.super.updateSearchTimes(targetData, max_limit);
      // Reached only if lookup, write and trim all returned normally; otherwise endTransaction
      // discards all three.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final String content) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
    int _argIndex = 1;
    // A null content matches no row, so the delete does nothing.
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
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
      // The statement goes back for reuse even when the delete throws.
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
  public void deleteDataMoreThan(final int times) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataMoreThan.acquire();
    int _argIndex = 1;
    // times 10 keeps the ten latest timestamps; a negative value lifts SQLite's limit, so nothing
    // is deleted.
    _stmt.bindLong(_argIndex, times);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Always released, so the next trim can acquire the same statement.
      __preparedStmtOfDeleteDataMoreThan.release(_stmt);
    }
  }

  @Override
  public TransitSearchTimesHis queryByContent(final String content) {
    // content is the primary key, so at most one row matches and only the first is read.
    final String _sql = "SELECT * FROM transit_search_times_his WHERE content = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All five indexes are resolved before the cursor moves, so a missing column throws even
      // when no row matches.
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTime");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final TransitSearchTimesHis _result;
      if (_cursor.moveToFirst()) {
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpLat;
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _tmpLat = null;
        } else {
          _tmpLat = _cursor.getString(_cursorIndexOfLat);
        }
        final String _tmpLon;
        if (_cursor.isNull(_cursorIndexOfLon)) {
          _tmpLon = null;
        } else {
          _tmpLon = _cursor.getString(_cursorIndexOfLon);
        }
        final Date _tmpSearchTime;
        final Long _tmp;
        // A NULL time becomes a null Date, not the epoch.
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
          // A stored count reads back as an Integer; NULL stays null.
          _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        }
        _result = new TransitSearchTimesHis(_tmpContent,_tmpLat,_tmpLon,_tmpSearchTime,_tmpCount);
      } else {
        // No stored row for this text yields null, which updateSearchTimes takes as a first
        // choice.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TransitSearchTimesHis> queryOrderbyCountDESCAndLimit(final int limit_size) {
    // Highest count first; ties come back in no set order, and NULL counts sort last.
    final String _sql = "SELECT * FROM transit_search_times_his ORDER BY count DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // limit_size 3 with counts 7, 5, 5 and 2 returns the row counted 7 and both rows counted 5.
    _statement.bindLong(_argIndex, limit_size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTime");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      // Pre-sized from the cursor's row count.
      final List<TransitSearchTimesHis> _result = new ArrayList<TransitSearchTimesHis>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TransitSearchTimesHis _item;
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpLat;
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _tmpLat = null;
        } else {
          _tmpLat = _cursor.getString(_cursorIndexOfLat);
        }
        final String _tmpLon;
        if (_cursor.isNull(_cursorIndexOfLon)) {
          _tmpLon = null;
        } else {
          _tmpLon = _cursor.getString(_cursorIndexOfLon);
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
        // Each row becomes a new object with all five fields set through the constructor.
        _item = new TransitSearchTimesHis(_tmpContent,_tmpLat,_tmpLon,_tmpSearchTime,_tmpCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releases the query object after the cursor closes, whether or not mapping threw.
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter classes are listed; DateConverter is called statically.
    return Collections.emptyList();
  }
}
