/*
 * Implements SystemSettingDao on a RoomDatabase. The constructor prepares one reusable UPDATE
 * statement per switch column. Each update method binds the new value, runs its statement in its
 * own transaction and releases it. queryFirstPK maps the first row into a SystemSetting or returns
 * null, and queryMsgSetting reads only the msg column.
 */
package tms.tw.governmentcase.taipeitranwell.room.setting_table;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SystemSettingDao_Impl extends SystemSettingDao {
  private final RoomDatabase __db;

  // One statement per column, so each update method reuses its own SQL; each is acquired and
  // released within a single call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgSetting;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMRTSetting;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBusSetting;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRailSetting;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTransitSetting;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBikeSetting;

  public SystemSettingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfUpdateMsgSetting = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause: all rows in system_setting receive the value, so with one row this sets
        // that row's switch.
        final String _query = "UPDATE system_setting SET msg = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMRTSetting = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE system_setting SET mrt = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBusSetting = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE system_setting SET bus = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRailSetting = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE system_setting SET rail = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTransitSetting = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE system_setting SET transit = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBikeSetting = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE system_setting SET bike = ?";
        return _query;
      }
    };
  }

  @Override
  public void updateMsgSetting(final int value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgSetting.acquire();
    int _argIndex = 1;
    // The int is bound as a long; 1 turns the switch on and 0 off, though any int is accepted.
    _stmt.bindLong(_argIndex, value);
    // The outer finally releases the statement even if the transaction itself throws.
    try {
      __db.beginTransaction();
      try {
        // The affected-row count is discarded, so a call on an empty table silently changes
        // nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        // Commits only if setTransactionSuccessful was reached; an exception during the update
        // rolls it back.
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateMsgSetting.release(_stmt);
    }
  }

  // Same bind, transaction and release steps as updateMsgSetting; only the target column differs,
  // and the same holds for the bus, rail, transit and bike methods below.
  @Override
  public void updateMRTSetting(final int value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMRTSetting.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, value);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateMRTSetting.release(_stmt);
    }
  }

  @Override
  public void updateBusSetting(final int value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBusSetting.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, value);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateBusSetting.release(_stmt);
    }
  }

  @Override
  public void updateRailSetting(final int value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRailSetting.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, value);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateRailSetting.release(_stmt);
    }
  }

  @Override
  public void updateTransitSetting(final int value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTransitSetting.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, value);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTransitSetting.release(_stmt);
    }
  }

  @Override
  public void updateBikeSetting(final int value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBikeSetting.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, value);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateBikeSetting.release(_stmt);
    }
  }

  @Override
  public SystemSetting queryFirstPK() {
    final String _sql = "SELECT * FROM system_setting LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All eight column indexes are looked up before the cursor moves, so a missing column throws
      // even when the table is empty.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
      final int _cursorIndexOfMrt = CursorUtil.getColumnIndexOrThrow(_cursor, "mrt");
      final int _cursorIndexOfBus = CursorUtil.getColumnIndexOrThrow(_cursor, "bus");
      final int _cursorIndexOfRail = CursorUtil.getColumnIndexOrThrow(_cursor, "rail");
      final int _cursorIndexOfTransit = CursorUtil.getColumnIndexOrThrow(_cursor, "transit");
      final int _cursorIndexOfBike = CursorUtil.getColumnIndexOrThrow(_cursor, "bike");
      final int _cursorIndexOfIsNeedInheritFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedInheritFav");
      final SystemSetting _result;
      // Only the first row is read; with LIMIT 1 there is at most one anyway.
      if (_cursor.moveToFirst()) {
        _result = new SystemSetting();
        _result._id = _cursor.getInt(_cursorIndexOfId);
        _result.msg = _cursor.getInt(_cursorIndexOfMsg);
        _result.mrt = _cursor.getInt(_cursorIndexOfMrt);
        _result.bus = _cursor.getInt(_cursorIndexOfBus);
        _result.rail = _cursor.getInt(_cursorIndexOfRail);
        _result.transit = _cursor.getInt(_cursorIndexOfTransit);
        _result.bike = _cursor.getInt(_cursorIndexOfBike);
        // isNeedInheritFav is loaded here although no update method in this DAO writes it.
        _result.isNeedInheritFav = _cursor.getInt(_cursorIndexOfIsNeedInheritFav);
      } else {
        // An empty table yields null, so callers must check before reading fields.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to the shared pool; it must not be used after this.
      _statement.release();
    }
  }

  @Override
  public int queryMsgSetting() {
    final String _sql = "SELECT msg FROM system_setting LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // The query selects just msg, so column 0 is read directly without a name lookup.
        _result = _cursor.getInt(0);
      } else {
        // An empty table gives 0, the same as a stored 0; for example, a database with no setting
        // row reports msg as off.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column is a plain integer.
    return Collections.emptyList();
  }
}
