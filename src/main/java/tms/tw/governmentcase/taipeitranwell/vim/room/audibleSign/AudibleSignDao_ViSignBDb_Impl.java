/*
 * Stores and reads beacon, crossroad, intersection and iBeacon rows in SQLite through Room,
 * implementing AudibleSignDao. The constructor builds one insertion adapter and one reusable
 * delete statement per table, all bound to the same RoomDatabase. Each insert and delete method
 * wraps its statement in a transaction on that database. The deleteAndInsert methods instead open
 * an outer transaction and run the interface's default body inside it. Query methods bind
 * arguments to a pooled RoomSQLiteQuery and map cursor rows into objects, closing the cursor and
 * releasing the query in finally.
 */
package tms.tw.governmentcase.taipeitranwell.vim.room.audibleSign;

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

import tms.tw.governmentcase.taipeitranwell.vim.room.AudibleSignData;

@SuppressWarnings("unchecked")
public final class AudibleSignDao_ViSignBDb_Impl implements AudibleSignDao {
  /**
   * Every adapter, statement and transaction in this class runs against this one database, so
   * nested begin/end calls from different methods join the same transaction.
   */
  private final RoomDatabase __db;

  /**
   * Shared by insertBeaconData and insertBeaconDataList; one adapter serves both the single-object
   * and the list form of the insert.
   */
  private final EntityInsertionAdapter<Beacon> __insertionAdapterOfBeacon;

  private final EntityInsertionAdapter<CrossRoad> __insertionAdapterOfCrossRoad;

  private final EntityInsertionAdapter<Intersection> __insertionAdapterOfIntersection;

  private final EntityInsertionAdapter<IBeaconData> __insertionAdapterOfIBeaconData;

  /**
   * Each delete statement is acquired before use and released afterwards, which lets the compiled
   * SQL be reused on later calls instead of being prepared again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBeaconData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCrossRoadData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllIntersectionData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllIBeaconData;

  public AudibleSignDao_ViSignBDb_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBeacon = new EntityInsertionAdapter<Beacon>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL; on an integer primary key SQLite then picks a
        // new key. OR REPLACE makes a nonzero id that already exists overwrite that row. For
        // example, id 0 inserts a new row, while id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `beacon_device` (`id`,`instance_id`,`namespace_id`,`crossroad_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Beacon value) {
        // id is a primitive int, so it never binds as NULL here; the SQL's nullif is what maps 0
        // to NULL.
        stmt.bindLong(1, value.id);
        // String fields that are null are bound with bindNull, because Android's bindString does
        // not accept a null value.
        if (value.instance_id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.instance_id);
        }
        if (value.namespace_id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.namespace_id);
        }
        // crossroad_id is what getAudibleSign joins on, matching it to crossroad_data.id.
        stmt.bindLong(4, value.crossroad_id);
      }
    };
    this.__insertionAdapterOfCrossRoad = new EntityInsertionAdapter<CrossRoad>(__db) {
      @Override
      protected String createQuery() {
        // Same id rule as beacon_device: 0 means "assign a key", and any other value replaces the
        // row with that key.
        return "INSERT OR REPLACE INTO `crossroad_data` (`id`,`crossroad_name`) VALUES (nullif(?, 0),?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CrossRoad value) {
        stmt.bindLong(1, value.id);
        if (value.crossroad_name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.crossroad_name);
        }
      }
    };
    this.__insertionAdapterOfIntersection = new EntityInsertionAdapter<Intersection>(__db) {
      @Override
      protected String createQuery() {
        // The seven placeholders are filled by position, so the column order here must match bind
        // indexes 1 to 7 below.
        return "INSERT OR REPLACE INTO `intersection_data` (`id`,`crossroad_id`,`intersection_name`,`direction`,`road_width`,`event_code`,`merge`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Intersection value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.crossroad_id);
        if (value.intersection_name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.intersection_name);
        }
        if (value.direction == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.direction);
        }
        // road_width is written as an integer, but getAudibleSign reads it back with getString,
        // which gives its text form (12 comes back as "12"). merge at index 7 behaves the same
        // way.
        stmt.bindLong(5, value.road_width);
        if (value.event_code == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.event_code);
        }
        stmt.bindLong(7, value.merge);
      }
    };
    this.__insertionAdapterOfIBeaconData = new EntityInsertionAdapter<IBeaconData>(__db) {
      @Override
      protected String createQuery() {
        // This table has no nullif on id. id is a boxed Integer: null binds NULL, and 0 is stored
        // as the literal 0 rather than treated as "assign a key".
        return "INSERT OR REPLACE INTO `i_beacon_data` (`id`,`title`,`uuid`,`major_high_byte`,`city`,`coordinates`,`is_complicated`,`crosswalks`,`road_names`,`road_widths`,`position_names`,`min_rssi`,`update_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, IBeaconData value) {
        // Every field of IBeaconData is boxed or a String, so each one chooses bindNull or a typed
        // bind. For example, min_rssi null binds NULL at index 12, and min_rssi -70 calls
        // bindLong(12, -70).
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.uuid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.uuid);
        }
        if (value.major_high_byte == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.major_high_byte);
        }
        if (value.city == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.city);
        }
        if (value.coordinates == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.coordinates);
        }
        if (value.is_complicated == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.is_complicated);
        }
        if (value.crosswalks == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.crosswalks);
        }
        if (value.road_names == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.road_names);
        }
        if (value.road_widths == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.road_widths);
        }
        if (value.position_names == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.position_names);
        }
        if (value.min_rssi == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.min_rssi);
        }
        if (value.update_time == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.update_time);
        }
      }
    };
    this.__preparedStmtOfDeleteAllBeaconData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so each of these four statements empties its whole table.
        final String _query = "delete from beacon_device";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCrossRoadData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from crossroad_data";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllIntersectionData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from intersection_data";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllIBeaconData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from i_beacon_data";
        return _query;
      }
    };
  }

  @Override
  public void insertBeaconDataList(List<Beacon> list) {
    // Room's check that this blocking call is not made in conflict with a coroutine-based
    // transaction on the same database.
    __db.assertNotSuspendingTransaction();
    // A list insert runs in one transaction. If any element throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of this call. For example, with three
    // beacons where the third fails, none of the three are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBeacon.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBeaconData(Beacon beaconData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Even a single row goes through a transaction, so its commit or rollback follows the same
      // rule as the list insert and it nests into any outer transaction.
      __insertionAdapterOfBeacon.insert(beaconData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCrossRoadDataList(List<CrossRoad> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR REPLACE in the adapter's SQL means repeated ids within the list do not fail; the later
      // element overwrites the earlier one.
      __insertionAdapterOfCrossRoad.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCrossRoad(CrossRoad crossRoad) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCrossRoad.insert(crossRoad);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIntersectionList(List<Intersection> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIntersection.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIntersection(Intersection intersection) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIntersection.insert(intersection);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIBeaconDataList(List<IBeaconData> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because id is bound as-is, two elements with the same non-null id leave only the last one
      // in the table.
      __insertionAdapterOfIBeaconData.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIBeaconData(IBeaconData iBeaconData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIBeaconData.insert(iBeaconData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAndInsertBeaconDataInTransaction(List<Beacon> data) {
    // Opens an outer transaction around the interface's default body. Every write that body makes
    // through this DAO's methods joins it, so a failure partway leaves the table as it was before
    // the call.
    __db.beginTransaction();
    try {
      AudibleSignDao.super.deleteAndInsertBeaconDataInTransaction(data);
      // Reached only if the default body returns normally; an exception skips straight to
      // endTransaction, which then rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAndInsertCrossRoadDataInTransaction(List<CrossRoad> data) {
    // Same wrapping as for beacons: crossroad writes made by the default body commit together or
    // not at all.
    __db.beginTransaction();
    try {
      AudibleSignDao.super.deleteAndInsertCrossRoadDataInTransaction(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAndInsertIntersectionDataInTransaction(List<Intersection> data) {
    // Same wrapping for intersection_data.
    __db.beginTransaction();
    try {
      AudibleSignDao.super.deleteAndInsertIntersectionDataInTransaction(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllAndInsertArrayInTransaction(List<Beacon> beaconDataList,
      List<CrossRoad> crossRoadDataList, List<Intersection> intersectionDataList) {
    // One transaction spans all three lists. If the intersection part fails, the beacon and
    // crossroad changes made earlier in the same call are rolled back too.
    __db.beginTransaction();
    try {
      AudibleSignDao.super.deleteAllAndInsertArrayInTransaction(beaconDataList, crossRoadDataList, intersectionDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAndInsertIBeaconDataInTransaction(List<IBeaconData> data) {
    // Same wrapping for i_beacon_data.
    __db.beginTransaction();
    try {
      AudibleSignDao.super.deleteAndInsertIBeaconDataInTransaction(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllBeaconData() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and released in the outer finally, so it
    // is returned to the pool even when beginTransaction or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBeaconData.acquire();
    try {
      __db.beginTransaction();
      try {
        // The number of deleted rows is returned by executeUpdateDelete but not used; deleting
        // from an empty table simply affects zero rows.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllBeaconData.release(_stmt);
    }
  }

  @Override
  public void deleteAllCrossRoadData() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction, release order as deleteAllBeaconData.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCrossRoadData.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllCrossRoadData.release(_stmt);
    }
  }

  @Override
  public void deleteAllIntersectionData() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction, release order as deleteAllBeaconData.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllIntersectionData.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllIntersectionData.release(_stmt);
    }
  }

  @Override
  public void deleteAllIBeaconData() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction, release order as deleteAllBeaconData.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllIBeaconData.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllIBeaconData.release(_stmt);
    }
  }

  @Override
  public List<AudibleSignData> getAudibleSign(String device_instance, String event_code) {
    // Beacons whose instance_id equals device_instance ignoring case are joined to their crossroad
    // and then to every intersection of that crossroad. Rows are kept when event_code contains the
    // argument, matched with LIKE. For example, "abc1" matches a stored "ABC1", and event_code "A"
    // matches "A1" or "BA". A null argument makes the comparison NULL, so nothing is returned. A %
    // or _ in event_code acts as a LIKE wildcard.
    final String _sql = "select instance_id, crossroad_id,crossroad_name, intersection_name, direction, road_width, event_code, merge from (\n"
        + "    select * from (\n"
        + "        select instance_id, crossroad_id from beacon_device where UPPER(instance_id) = UPPER(?)\n"
        + "    ) t1 \n"
        + "    inner join crossroad_data t2 on (t1.crossroad_id = t2.id )\n"
        + "    inner join intersection_data t3 on (t3.crossroad_id = t2.id)\n"
        + ") where event_code like '%' || ? || '%';";
    // Takes a pooled query sized for two arguments; it must be released in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (device_instance == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, device_instance);
    }
    _argIndex = 2;
    if (event_code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, event_code);
    }
    __db.assertNotSuspendingTransaction();
    // No copy of the cursor is made and no cancellation signal is passed, so the cursor reads
    // straight from the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Capacity comes from the row count; when no rows match, an empty list is returned, never
      // null.
      final List<AudibleSignData> _result = new ArrayList<AudibleSignData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AudibleSignData _item;
        _item = new AudibleSignData();
        // Columns are read by position 0 to 7 in the order of the SELECT list, so reordering that
        // list means renumbering every read here.
        if (_cursor.isNull(0)) {
          _item.instance_id = null;
        } else {
          _item.instance_id = _cursor.getString(0);
        }
        // crossroad_id is read with getInt and has no null check, so a NULL value would come back
        // as 0.
        _item.crossroad_id = _cursor.getInt(1);
        if (_cursor.isNull(2)) {
          _item.crossroad_name = null;
        } else {
          _item.crossroad_name = _cursor.getString(2);
        }
        if (_cursor.isNull(3)) {
          _item.intersection_name = null;
        } else {
          _item.intersection_name = _cursor.getString(3);
        }
        if (_cursor.isNull(4)) {
          _item.direction = null;
        } else {
          _item.direction = _cursor.getString(4);
        }
        if (_cursor.isNull(5)) {
          _item.road_width = null;
        } else {
          // The integer road_width column is read as a String, and so is merge at index 7.
          _item.road_width = _cursor.getString(5);
        }
        if (_cursor.isNull(6)) {
          _item.event_code = null;
        } else {
          _item.event_code = _cursor.getString(6);
        }
        if (_cursor.isNull(7)) {
          _item.merge = null;
        } else {
          _item.merge = _cursor.getString(7);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getBeaconIid(String iid) {
    // Returns the stored spelling of the id. Looking up "abc" when "ABC" is stored returns "ABC".
    // limit 1 means only one value comes back even if several rows match.
    final String _sql = "select instance_id from beacon_device\nwhere UPPER(instance_id) = UPPER(?) limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (iid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, iid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // No matching row and a stored NULL both give null, so a caller cannot tell the two apart.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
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
  public List<Beacon> loadBeaconData() {
    final String _sql = "select * from beacon_device";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * gives no fixed column order, so indexes are looked up by name.
      // getColumnIndexOrThrow throws if a column is missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instance_id");
      final int _cursorIndexOfNamespaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "namespace_id");
      final int _cursorIndexOfCrossroadId = CursorUtil.getColumnIndexOrThrow(_cursor, "crossroad_id");
      final List<Beacon> _result = new ArrayList<Beacon>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Beacon _item;
        final int _tmpId;
        // id and crossroad_id are primitives read without null checks, so a NULL value would map
        // to 0.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpInstance_id;
        if (_cursor.isNull(_cursorIndexOfInstanceId)) {
          _tmpInstance_id = null;
        } else {
          _tmpInstance_id = _cursor.getString(_cursorIndexOfInstanceId);
        }
        final String _tmpNamespace_id;
        if (_cursor.isNull(_cursorIndexOfNamespaceId)) {
          _tmpNamespace_id = null;
        } else {
          _tmpNamespace_id = _cursor.getString(_cursorIndexOfNamespaceId);
        }
        final int _tmpCrossroad_id;
        _tmpCrossroad_id = _cursor.getInt(_cursorIndexOfCrossroadId);
        // The constructor arguments follow the order id, instance_id, namespace_id, crossroad_id;
        // a change to Beacon's constructor must match this order.
        _item = new Beacon(_tmpId,_tmpInstance_id,_tmpNamespace_id,_tmpCrossroad_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<IBeaconData> getAllIBeaconData() {
    final String _sql = "select * from i_beacon_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once per query, before the loop, rather than once per row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfMajorHighByte = CursorUtil.getColumnIndexOrThrow(_cursor, "major_high_byte");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
      final int _cursorIndexOfIsComplicated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_complicated");
      final int _cursorIndexOfCrosswalks = CursorUtil.getColumnIndexOrThrow(_cursor, "crosswalks");
      final int _cursorIndexOfRoadNames = CursorUtil.getColumnIndexOrThrow(_cursor, "road_names");
      final int _cursorIndexOfRoadWidths = CursorUtil.getColumnIndexOrThrow(_cursor, "road_widths");
      final int _cursorIndexOfPositionNames = CursorUtil.getColumnIndexOrThrow(_cursor, "position_names");
      final int _cursorIndexOfMinRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "min_rssi");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final List<IBeaconData> _result = new ArrayList<IBeaconData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IBeaconData _item;
        final Integer _tmpId;
        // The numeric fields id, major_high_byte, is_complicated and min_rssi are boxed, so NULL
        // stays null here instead of becoming 0 as it does in loadBeaconData.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final Integer _tmpMajor_high_byte;
        if (_cursor.isNull(_cursorIndexOfMajorHighByte)) {
          _tmpMajor_high_byte = null;
        } else {
          _tmpMajor_high_byte = _cursor.getInt(_cursorIndexOfMajorHighByte);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpCoordinates;
        if (_cursor.isNull(_cursorIndexOfCoordinates)) {
          _tmpCoordinates = null;
        } else {
          _tmpCoordinates = _cursor.getString(_cursorIndexOfCoordinates);
        }
        final Integer _tmpIs_complicated;
        if (_cursor.isNull(_cursorIndexOfIsComplicated)) {
          _tmpIs_complicated = null;
        } else {
          _tmpIs_complicated = _cursor.getInt(_cursorIndexOfIsComplicated);
        }
        final String _tmpCrosswalks;
        if (_cursor.isNull(_cursorIndexOfCrosswalks)) {
          _tmpCrosswalks = null;
        } else {
          _tmpCrosswalks = _cursor.getString(_cursorIndexOfCrosswalks);
        }
        final String _tmpRoad_names;
        if (_cursor.isNull(_cursorIndexOfRoadNames)) {
          _tmpRoad_names = null;
        } else {
          _tmpRoad_names = _cursor.getString(_cursorIndexOfRoadNames);
        }
        final String _tmpRoad_widths;
        if (_cursor.isNull(_cursorIndexOfRoadWidths)) {
          _tmpRoad_widths = null;
        } else {
          _tmpRoad_widths = _cursor.getString(_cursorIndexOfRoadWidths);
        }
        final String _tmpPosition_names;
        if (_cursor.isNull(_cursorIndexOfPositionNames)) {
          _tmpPosition_names = null;
        } else {
          _tmpPosition_names = _cursor.getString(_cursorIndexOfPositionNames);
        }
        final Integer _tmpMin_rssi;
        if (_cursor.isNull(_cursorIndexOfMinRssi)) {
          _tmpMin_rssi = null;
        } else {
          _tmpMin_rssi = _cursor.getInt(_cursorIndexOfMinRssi);
        }
        final String _tmpUpdate_time;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdate_time = null;
        } else {
          _tmpUpdate_time = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        // The 13 values are passed in table column order; IBeaconData's constructor has to take
        // them in exactly this order.
        _item = new IBeaconData(_tmpId,_tmpTitle,_tmpUuid,_tmpMajor_high_byte,_tmpCity,_tmpCoordinates,_tmpIs_complicated,_tmpCrosswalks,_tmpRoad_names,_tmpRoad_widths,_tmpPosition_names,_tmpMin_rssi,_tmpUpdate_time);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public IBeaconData getIBeaconData(String uuid, int majorHigh) {
    // Unlike the UPPER comparisons on beacon_device, uuid is compared without case folding. A null
    // uuid binds NULL, and NULL = NULL is not true in SQL, so no row is returned.
    final String _sql = "select * from i_beacon_data where uuid = ? and major_high_byte = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    _argIndex = 2;
    // majorHigh is a primitive int, so it is always bound as a number and never as NULL.
    _statement.bindLong(_argIndex, majorHigh);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfMajorHighByte = CursorUtil.getColumnIndexOrThrow(_cursor, "major_high_byte");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
      final int _cursorIndexOfIsComplicated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_complicated");
      final int _cursorIndexOfCrosswalks = CursorUtil.getColumnIndexOrThrow(_cursor, "crosswalks");
      final int _cursorIndexOfRoadNames = CursorUtil.getColumnIndexOrThrow(_cursor, "road_names");
      final int _cursorIndexOfRoadWidths = CursorUtil.getColumnIndexOrThrow(_cursor, "road_widths");
      final int _cursorIndexOfPositionNames = CursorUtil.getColumnIndexOrThrow(_cursor, "position_names");
      final int _cursorIndexOfMinRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "min_rssi");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final IBeaconData _result;
      // Only the first row is mapped. Further matches are ignored, and no match returns null.
      if(_cursor.moveToFirst()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final Integer _tmpMajor_high_byte;
        if (_cursor.isNull(_cursorIndexOfMajorHighByte)) {
          _tmpMajor_high_byte = null;
        } else {
          _tmpMajor_high_byte = _cursor.getInt(_cursorIndexOfMajorHighByte);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpCoordinates;
        if (_cursor.isNull(_cursorIndexOfCoordinates)) {
          _tmpCoordinates = null;
        } else {
          _tmpCoordinates = _cursor.getString(_cursorIndexOfCoordinates);
        }
        final Integer _tmpIs_complicated;
        if (_cursor.isNull(_cursorIndexOfIsComplicated)) {
          _tmpIs_complicated = null;
        } else {
          _tmpIs_complicated = _cursor.getInt(_cursorIndexOfIsComplicated);
        }
        final String _tmpCrosswalks;
        if (_cursor.isNull(_cursorIndexOfCrosswalks)) {
          _tmpCrosswalks = null;
        } else {
          _tmpCrosswalks = _cursor.getString(_cursorIndexOfCrosswalks);
        }
        final String _tmpRoad_names;
        if (_cursor.isNull(_cursorIndexOfRoadNames)) {
          _tmpRoad_names = null;
        } else {
          _tmpRoad_names = _cursor.getString(_cursorIndexOfRoadNames);
        }
        final String _tmpRoad_widths;
        if (_cursor.isNull(_cursorIndexOfRoadWidths)) {
          _tmpRoad_widths = null;
        } else {
          _tmpRoad_widths = _cursor.getString(_cursorIndexOfRoadWidths);
        }
        final String _tmpPosition_names;
        if (_cursor.isNull(_cursorIndexOfPositionNames)) {
          _tmpPosition_names = null;
        } else {
          _tmpPosition_names = _cursor.getString(_cursorIndexOfPositionNames);
        }
        final Integer _tmpMin_rssi;
        if (_cursor.isNull(_cursorIndexOfMinRssi)) {
          _tmpMin_rssi = null;
        } else {
          _tmpMin_rssi = _cursor.getInt(_cursorIndexOfMinRssi);
        }
        final String _tmpUpdate_time;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdate_time = null;
        } else {
          _tmpUpdate_time = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _result = new IBeaconData(_tmpId,_tmpTitle,_tmpUuid,_tmpMajor_high_byte,_tmpCity,_tmpCoordinates,_tmpIs_complicated,_tmpCrosswalks,_tmpRoad_names,_tmpRoad_widths,_tmpPosition_names,_tmpMin_rssi,_tmpUpdate_time);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every mapped field is a primitive, a boxed number or a String,
   * so no type converter is involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
