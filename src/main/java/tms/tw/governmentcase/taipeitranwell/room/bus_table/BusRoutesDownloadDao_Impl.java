/*
 * Implements BusRoutesDownloadDao over a RoomDatabase by pairing each operation with a prepared
 * SQLite statement. The constructor builds adapters once for insert, delete and update, and they
 * bind the entity fields to placeholders. The purge borrows a shared statement per call and gives
 * it back afterwards. The lookup builds a pooled query, reads a cursor and maps the first row back
 * into a BusRoutesDownload. Each write runs in its own transaction, which commits only once
 * setTransactionSuccessful has been reached.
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

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BusRoutesDownloadDao_Impl extends BusRoutesDownloadDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BusRoutesDownload> __insertionAdapterOfBusRoutesDownload;

  private final EntityDeletionOrUpdateAdapter<BusRoutesDownload> __deletionAdapterOfBusRoutesDownload;

  private final EntityDeletionOrUpdateAdapter<BusRoutesDownload> __updateAdapterOfBusRoutesDownload;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllNotContition;

  public BusRoutesDownloadDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Placeholders are bound in column-list order: 1 is downloadTime, 2 is filePath and 3 is
    // status. A null field binds SQL NULL instead of a string.
    this.__insertionAdapterOfBusRoutesDownload = new EntityInsertionAdapter<BusRoutesDownload>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes an insert with an existing downloadTime overwrite that row rather than
        // fail.
        return "INSERT OR REPLACE INTO `bus_routes_download_table` (`downloadTime`,`filePath`,`status`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BusRoutesDownload value) {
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
    // Deletes match on the primary key only, so the other fields of the passed record are ignored.
    this.__deletionAdapterOfBusRoutesDownload = new EntityDeletionOrUpdateAdapter<BusRoutesDownload>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `bus_routes_download_table` WHERE `downloadTime` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BusRoutesDownload value) {
        if (value.downloadTime == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.downloadTime);
        }
      }
    };
    this.__updateAdapterOfBusRoutesDownload = new EntityDeletionOrUpdateAdapter<BusRoutesDownload>(__db) {
      @Override
      protected String createQuery() {
        // The fourth placeholder is the WHERE key and receives downloadTime again, so an update
        // never moves a row to a new key. If no row has that key, nothing changes.
        return "UPDATE OR ABORT `bus_routes_download_table` SET `downloadTime` = ?,`filePath` = ?,`status` = ? WHERE `downloadTime` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BusRoutesDownload value) {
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
        if (value.downloadTime == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.downloadTime);
        }
      }
    };
    // The shared statement is compiled once and lent to one caller at a time between acquire and
    // release.
    this.__preparedStmtOfDeleteAllNotContition = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bus_routes_download_table WHERE downloadTime IS NOT ?";
        return _query;
      }
    };
  }

  @Override
  public void insertRecord(final BusRoutesDownload downloadRecord) {
    // Throws if a suspending transaction is active, because this blocking call must not run inside
    // one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBusRoutesDownload.insert(downloadRecord);
      // Without this mark, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteData(final BusRoutesDownload downloadRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A record whose downloadTime matches no row deletes nothing.
      __deletionAdapterOfBusRoutesDownload.handle(downloadRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final BusRoutesDownload downloadRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBusRoutesDownload.handle(downloadRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllNotContition(final String downloadTime) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before the transaction starts. The outer finally releases the statement even
    // if the delete throws, so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllNotContition.acquire();
    if (downloadTime == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, downloadTime);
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
  public BusRoutesDownload queryByTime(final String time) {
    final String _sql = "SELECT * FROM bus_routes_download_table WHERE downloadTime = ? limit 1";
    // Acquires a pooled query with one argument slot, and the finally block returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (time == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, time);
    }
    __db.assertNotSuspendingTransaction();
    // Queries without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so a result missing any of them throws before any value is
      // read.
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTime");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final BusRoutesDownload _result;
      // With no matching row the result is null. For example, looking up a time that was never
      // inserted returns null rather than throwing.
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
        _result = new BusRoutesDownload(_tmpDownloadTime,_tmpFilePath,_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Every column of the entity is a String, so no converter classes are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
