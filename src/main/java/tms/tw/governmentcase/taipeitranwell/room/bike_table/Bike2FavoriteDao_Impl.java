/*
 * Carries out each Bike2FavoriteDao method against the bike_2_favorite table through the
 * RoomDatabase passed to the constructor. Write statements are built once in the constructor and
 * reused: the insertion adapter binds a Bike2Favorite's fields, and the two shared statements
 * cover delete-all and the group move. Every write runs inside its own transaction, and the
 * combined delete-and-insert opens an outer one so its nested writes commit or roll back together.
 * Reads bind their arguments, run the query and turn each cursor row into a Bike2Favorite, and the
 * cursor is closed and the query released in a finally block.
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
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Bike2FavoriteDao_Impl extends Bike2FavoriteDao {
  // Database that every statement and query in this class runs on, and whose transactions they
  // join.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Bike2Favorite> __insertionAdapterOfBike2Favorite;

  // Reusable DELETE statement; each acquire is paired with a release so it can be handed out
  // again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupId;

  public Bike2FavoriteDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBike2Favorite = new EntityInsertionAdapter<Bike2Favorite>(__db) {
      @Override
      protected String createQuery() {
        // nullif binds a zero _id as NULL, so SQLite assigns a fresh row id; a nonzero _id
        // replaces the row holding that id.
        return "INSERT OR REPLACE INTO `bike_2_favorite` (`_id`,`stationID`,`stationName`,`address`,`lng`,`lat`,`groupId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Bike2Favorite value) {
        stmt.bindLong(1, value._id);
        // Null text fields are bound as SQL NULL, and the same check repeats for each string
        // column.
        if (value.stationID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.stationID);
        }
        if (value.stationName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.stationName);
        }
        if (value.address == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.address);
        }
        if (value.lng == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.lng);
        }
        if (value.lat == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.lat);
        }
        // groupId is a primitive int, so it is always bound as a number and never as NULL.
        stmt.bindLong(7, value.groupId);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bike_2_favorite";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholders appear in SET-then-WHERE order, which is why updateGroupId binds
        // newGroupId first.
        final String _query = "UPDATE bike_2_favorite SET groupId = ? WHERE groupId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertRecord(final Bike2Favorite fav) {
    // Room check that this blocking call is not made inside a suspending (coroutine) transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBike2Favorite.insert(fav);
      // Without this mark, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDatas(final List<Bike2Favorite> fav_list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in within one transaction, so an exception midway leaves none of its
      // rows stored; an empty list commits nothing.
      __insertionAdapterOfBike2Favorite.insert(fav_list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllAndInsertArrayInTransaction(final List<Bike2Favorite> records) {
    // Opens the outer transaction first; deleteAll and insertDatas then begin nested ones inside
    // it, and a failure in either undoes both.
    __db.beginTransaction();
    try {
      // Runs the abstract class's body, which calls deleteAll and then insertDatas.
      Bike2FavoriteDao_Impl.super.deleteAllAndInsertArrayInTransaction(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it is
    // returned even when the delete throws.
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
  public void updateGroupId(final int oldGroupId, final int newGroupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupId.acquire();
    // newGroupId goes to placeholder 1 (SET) and oldGroupId to placeholder 2 (WHERE); for example,
    // updateGroupId(3, 5) binds 5 and then 3.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newGroupId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, oldGroupId);
    try {
      __db.beginTransaction();
      try {
        // Rows with another groupId are untouched; if no row has oldGroupId, nothing changes and
        // the transaction still commits.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateGroupId.release(_stmt);
    }
  }

  @Override
  public int countAll() {
    final String _sql = "SELECT COUNT(*) FROM bike_2_favorite";
    // Borrows a pooled query object with no arguments; it is released in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) yields one row even for an empty table, giving 0; the else branch covers only a
      // cursor with no rows.
      if (_cursor.moveToFirst()) {
        final int _result;
        _result = _cursor.getInt(0);
        return _result;
      } else {
        return 0;
      }
    } finally {
      // Runs on every exit path, including an exception from getInt.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Bike2Favorite> loadAllRecordsByGroupId(final int id) {
    final String _sql = "SELECT * FROM bike_2_favorite where groupId = ?";
    // Reserves one argument slot for the group id bound next.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop, and a missing column throws here
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStationID = CursorUtil.getColumnIndexOrThrow(_cursor, "stationID");
      final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "stationName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      // Presized to the row count; a group with no matching rows yields an empty list, never null.
      final List<Bike2Favorite> _result = new ArrayList<Bike2Favorite>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Bike2Favorite _item;
        final String _tmpStationID;
        // NULL text columns become null fields rather than strings.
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
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        // The constructor takes no _id, so it is set on the object afterward from the _id column.
        _item = new Bike2Favorite(_tmpStationID,_tmpStationName,_tmpAddress,_tmpLng,_tmpLat,_tmpGroupId);
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Bike2Favorite> loadAllRecords() {
    // Same row mapping as loadAllRecordsByGroupId, without the groupId filter; an empty table
    // yields an empty list.
    final String _sql = "SELECT * FROM bike_2_favorite";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStationID = CursorUtil.getColumnIndexOrThrow(_cursor, "stationID");
      final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "stationName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final List<Bike2Favorite> _result = new ArrayList<Bike2Favorite>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Bike2Favorite _item;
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
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item = new Bike2Favorite(_tmpStationID,_tmpStationName,_tmpAddress,_tmpLng,_tmpLat,_tmpGroupId);
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that no type converters are needed to map this table's columns.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
