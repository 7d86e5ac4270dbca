/*
 * Implements BusStopDownloadDao over a Room database for the BusStopDownload table, whose
 * downloadTime, filePath and status columns are all text. The constructor binds an insert adapter,
 * a delete adapter, an update adapter and a shared bulk-delete statement to the same database.
 * Each write then runs inside its own transaction, which commits only if no exception escaped.
 * Delete, update and lookup find rows by downloadTime, while the bulk delete filters on filePath.
 * Every call blocks its caller.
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

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class BusStopDownloadDao_Impl extends BusStopDownloadDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE swaps out any row the new one conflicts with on a uniqueness constraint
   * instead of failing.
   */
  private final EntityInsertionAdapter<BusStopDownload> __insertionAdapterOfBusStopDownload;

  private final EntityDeletionOrUpdateAdapter<BusStopDownload> __deletionAdapterOfBusStopDownload;

  private final EntityDeletionOrUpdateAdapter<BusStopDownload> __updateAdapterOfBusStopDownload;

  /**
   * Compiled once, then acquired and released around each deleteAllNotContition call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllNotContition;

  public BusStopDownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBusStopDownload = new EntityInsertionAdapter<BusStopDownload>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `BusStopDownload` (`downloadTime`,`filePath`,`status`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BusStopDownload value) {
        // bindString does not accept null, so each null field is bound as SQL NULL instead.
        if (value.downloadTime == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.downloadTime);
        }
        if (value.filePath == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.filePath);
        }
        if (value.status == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.status);
        }
      }
    };
    this.__deletionAdapterOfBusStopDownload = new EntityDeletionOrUpdateAdapter<BusStopDownload>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `BusStopDownload` WHERE `downloadTime` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BusStopDownload value) {
        // A null downloadTime binds NULL, and `= NULL` is never true in SQL, so such an entity
        // deletes no row.
        if (value.downloadTime == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.downloadTime);
        }
      }
    };
    this.__updateAdapterOfBusStopDownload = new EntityDeletionOrUpdateAdapter<BusStopDownload>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT: if the new values break a constraint, the statement fails with an error rather
        // than replacing another row.
        return "UPDATE OR ABORT `BusStopDownload` SET `downloadTime` = ?,`filePath` = ?,`status` = ? WHERE `downloadTime` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BusStopDownload value) {
        if (value.downloadTime == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.downloadTime);
        }
        if (value.filePath == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.filePath);
        }
        if (value.status == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.status);
        }
        // The WHERE key comes from the same downloadTime as the first parameter, so an update
        // finds the row by its time and can change filePath and status but not the time. For
        // example, a row at time T gets the new path and status and keeps T.
        if (value.downloadTime == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.downloadTime);
        }
      }
    };
    this.__preparedStmtOfDeleteAllNotContition = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row whose filePath does not match the given pattern. A row whose filePath
        // is NULL, or a null argument, matches nothing, so no such row is deleted.
        final String _query = "DELETE FROM BusStopDownload WHERE filePath NOT LIKE ?";
        return _query;
      }
    };
  }

  @Override
  public void insertRecord(final BusStopDownload busStopDownload) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
    // the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBusStopDownload.insert(busStopDownload);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteData(final BusStopDownload busStopDownload) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBusStopDownload.handle(busStopDownload);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final BusStopDownload busStopDownload) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBusStopDownload.handle(busStopDownload);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllNotContition(final String time) {
    __db.assertNotSuspendingTransaction();
    // Released in the outer finally, so the shared statement goes back for reuse even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllNotContition.acquire();
    int _argIndex = 1;
    if (time == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // The time text is the LIKE pattern, so % and _ in it act as wildcards. For example, %abc%
      // keeps rows whose filePath contains abc and deletes every other row with a non-null path.
      _stmt.bindString(_argIndex, time);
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
      __preparedStmtOfDeleteAllNotContition.release(_stmt);
    }
  }

  @Override
  public BusStopDownload queryByTime(final String time) {
    // With limit 1, if several rows shared a downloadTime, only the first one returned is used.
    final String _sql = "SELECT * FROM BusStopDownload WHERE downloadTime = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (time == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, time);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so a missing column throws rather than misreading another one.
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTime");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final BusStopDownload _result;
      // No matching row, which includes any null time, gives null rather than an empty object.
      if(_cursor.moveToFirst()) {
        final String _tmpDownloadTime;
        if (_cursor.isNull(_cursorIndexOfDownloadTime)) {
          _tmpDownloadTime = null;
        } else {
          _tmpDownloadTime = _cursor.getString(_cursorIndexOfDownloadTime);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result = new BusStopDownload(_tmpDownloadTime,_tmpFilePath,_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both run even when reading throws, freeing the cursor's resources and the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
