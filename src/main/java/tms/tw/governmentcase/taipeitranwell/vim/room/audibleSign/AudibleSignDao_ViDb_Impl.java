/*
 * Stores and reads audible-sign lookup data in a Room SQLite database across four tables: beacon
 * devices, crossroads, intersections and iBeacon records. The constructor builds one
 * insert-or-replace adapter and one delete-all statement per table, all bound to the same
 * RoomDatabase, and the insert and delete methods run each call in its own transaction. The
 * delete-and-insert methods run the interface's default bodies inside one outer transaction, so
 * everything those bodies write commits or rolls back as a unit. Reads bind their arguments into a
 * pooled RoomSQLiteQuery and map each cursor row to an entity, checking every nullable column.
 * Each read closes its cursor and releases its query in a finally block, so both are freed even
 * when mapping throws.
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

/**
 * Implements AudibleSignDao on top of one RoomDatabase. Every adapter and statement below is
 * created against that database, so an instance works only with the database that holds these four
 * tables.
 */
public final class AudibleSignDao_ViDb_Impl implements AudibleSignDao {
  /**
   * Database handle used to begin and end transactions, to run queries and to compile the shared
   * statements.
   */
  private final RoomDatabase __db;

  /**
   * Insertion adapters, one per table. Each builds its INSERT OR REPLACE once, then binds the
   * fields of each entity it is given in the column order of its query.
   */
  private final EntityInsertionAdapter<Beacon> __insertionAdapterOfBeacon;

  private final EntityInsertionAdapter<CrossRoad> __insertionAdapterOfCrossRoad;

  private final EntityInsertionAdapter<Intersection> __insertionAdapterOfIntersection;

  private final EntityInsertionAdapter<IBeaconData> __insertionAdapterOfIBeaconData;

  /**
   * Delete-all statements shared across calls. acquire hands out the compiled statement and
   * release must return it afterwards, which the delete methods do in their outer finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBeaconData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCrossRoadData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllIntersectionData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllIBeaconData;

  public AudibleSignDao_ViDb_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBeacon = new EntityInsertionAdapter<Beacon>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a Beacon with id 0 is written without a key
        // and the table can assign one. A nonzero id such as 5 is written as given, and OR REPLACE
        // overwrites a row that already uses it.
        return "INSERT OR REPLACE INTO `beacon_device` (`id`,`instance_id`,`namespace_id`,`crossroad_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Beacon value) {
        // id and crossroad_id are primitives and are always bound. The string fields go through
        // null checks because a null String is sent as SQL NULL rather than passed to bindString.
        stmt.bindLong(1, value.id);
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
        stmt.bindLong(4, value.crossroad_id);
      }
    };
    this.__insertionAdapterOfCrossRoad = new EntityInsertionAdapter<CrossRoad>(__db) {
      @Override
      protected String createQuery() {
        // Same id rule as for beacons: a CrossRoad with id 0 gets its key from the table, and any
        // other id overwrites a matching row.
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
        // Seven placeholders, filled in this order by bind below, with id 0 again mapped to NULL.
        // road_width and merge are stored as integers. getAudibleSign reads them back with
        // getString, which SQLite answers by converting the integer to text, so 12 comes back as
        // "12".
        return "INSERT OR REPLACE INTO `intersection_data` (`id`,`crossroad_id`,`intersection_name`,`direction`,`road_width`,`event_code`,`merge`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Intersection value) {
        // Primitive fields (id, crossroad_id, road_width, merge) are bound directly. Only the
        // three String fields can be null.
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
        // Unlike the other three tables, the id here is bound as given with no nullif. A null id
        // is bound as NULL, and a duplicate id is overwritten through OR REPLACE.
        return "INSERT OR REPLACE INTO `i_beacon_data` (`id`,`title`,`uuid`,`major_high_byte`,`city`,`coordinates`,`is_complicated`,`crosswalks`,`road_names`,`road_widths`,`position_names`,`min_rssi`,`update_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, IBeaconData value) {
        // Every IBeaconData field is a reference type, so each of the thirteen columns binds NULL
        // when its field is null instead of a value.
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
        // There is no WHERE clause, so each of these four statements removes every row of its
        // table.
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
  public void insertBeaconDataList(List<Beacon> beaconList) {
    // Rejects this blocking call when it is made from inside a suspending transaction, before any
    // database work starts.
    __db.assertNotSuspendingTransaction();
    // The whole list is inserted in one transaction. If any element throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the elements already
    // written; for example, a failure on the third of three beacons leaves none of them stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBeacon.insert(beaconList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBeaconData(Beacon beacon) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single entity still gets its own transaction, so callers need not open one.
      __insertionAdapterOfBeacon.insert(beacon);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCrossRoadDataList(List<CrossRoad> crossRoadList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing rule for crossroad lists.
      __insertionAdapterOfCrossRoad.insert(crossRoadList);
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
  public void insertIntersectionList(List<Intersection> intersectionList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing rule for intersection lists.
      __insertionAdapterOfIntersection.insert(intersectionList);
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
  public void insertIBeaconDataList(List<IBeaconData> iBeaconDataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing rule for iBeacon lists. Rows are keyed by their own id, not by nullif.
      __insertionAdapterOfIBeaconData.insert(iBeaconDataList);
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
  public void deleteAndInsertBeaconDataInTransaction(List<Beacon> beaconList) {
    // Runs the interface's default body inside this transaction. Transactions begun by DAO methods
    // it calls nest inside this one, so nothing commits until this outer one is marked successful
    // and ended. If the body throws, every delete and insert it made is undone together.
    __db.beginTransaction();
    try {
      AudibleSignDao.super.deleteAndInsertBeaconDataInTransaction(beaconList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAndInsertCrossRoadDataInTransaction(List<CrossRoad> crossRoadList) {
    __db.beginTransaction();
    try {
      AudibleSignDao.super.deleteAndInsertCrossRoadDataInTransaction(crossRoadList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAndInsertIntersectionDataInTransaction(List<Intersection> intersectionList) {
    __db.beginTransaction();
    try {
      AudibleSignDao.super.deleteAndInsertIntersectionDataInTransaction(intersectionList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllAndInsertArrayInTransaction(List<Beacon> beaconList,
      List<CrossRoad> crossRoadList, List<Intersection> intersectionList) {
    __db.beginTransaction();
    try {
      // All three lists, together with whatever the default body deletes, share this single
      // transaction. A failure in any one of them therefore leaves all three tables as they were.
      AudibleSignDao.super.deleteAllAndInsertArrayInTransaction(beaconList, crossRoadList, intersectionList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAndInsertIBeaconDataInTransaction(List<IBeaconData> iBeaconDataList) {
    __db.beginTransaction();
    try {
      // Same outer-transaction wrapping as the other delete-and-insert methods, applied to the
      // i_beacon_data table.
      AudibleSignDao.super.deleteAndInsertIBeaconDataInTransaction(iBeaconDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllBeaconData() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the outer finally.
    // That way it goes back to its owner even if beginTransaction or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBeaconData.acquire();
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows returned here is not used.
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
  public List<AudibleSignData> getAudibleSign(String instanceId, String event) {
    // Finds beacon rows whose instance_id equals the argument regardless of letter case, since
    // both sides go through UPPER. It joins each match to its crossroad, then to every
    // intersection of that crossroad, and keeps rows whose event_code contains the event text. For
    // example, event "B" keeps event codes "AB" and "BC". A null instanceId or null event makes
    // the comparison NULL, so the result is empty. An empty event becomes '%%' and keeps every
    // non-null event_code. A '%' or '_' inside event acts as a LIKE wildcard.
    final String _sql = "select instance_id, crossroad_id,crossroad_name, intersection_name, direction, road_width, event_code, merge from (\n    select * from (\n        select instance_id, crossroad_id from beacon_device where UPPER(instance_id) = UPPER(?)\n    ) t1 \n    inner join crossroad_data t2 on (t1.crossroad_id = t2.id )\n    inner join intersection_data t3 on (t3.crossroad_id = t2.id)\n) where event_code like '%' || ? || '%';";
    // Takes a pooled query object sized for two arguments. It is given back through release in the
    // finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (instanceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, instanceId);
    }
    _argIndex = 2;
    if (event == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, event);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs outside any transaction of its own. The false argument means the cursor is
    // not copied into a CancellationSignal-backed window.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized from the row count. With no match the method returns an empty list,
      // never null.
      final List<AudibleSignData> _result = new ArrayList<AudibleSignData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AudibleSignData _item;
        final String _tmpInstance_id;
        // Columns are read by position, 0 to 7, in the order of the select list, not by name.
        // Reordering or adding columns in the SQL requires shifting these indexes to match.
        if (_cursor.isNull(0)) {
          _tmpInstance_id = null;
        } else {
          _tmpInstance_id = _cursor.getString(0);
        }
        final int _tmpCrossroad_id;
        // crossroad_id is read as an int with no null check, unlike the text columns around it.
        _tmpCrossroad_id = _cursor.getInt(1);
        final String _tmpCrossroad_name;
        if (_cursor.isNull(2)) {
          _tmpCrossroad_name = null;
        } else {
          _tmpCrossroad_name = _cursor.getString(2);
        }
        final String _tmpIntersection_name;
        if (_cursor.isNull(3)) {
          _tmpIntersection_name = null;
        } else {
          _tmpIntersection_name = _cursor.getString(3);
        }
        final String _tmpDirection;
        if (_cursor.isNull(4)) {
          _tmpDirection = null;
        } else {
          _tmpDirection = _cursor.getString(4);
        }
        final String _tmpRoad_width;
        if (_cursor.isNull(5)) {
          _tmpRoad_width = null;
        } else {
          // road_width is declared a String in AudibleSignData, so the integer stored by the
          // intersection adapter is read back as text.
          _tmpRoad_width = _cursor.getString(5);
        }
        final String _tmpEvent_code;
        if (_cursor.isNull(6)) {
          _tmpEvent_code = null;
        } else {
          _tmpEvent_code = _cursor.getString(6);
        }
        final String _tmpMerge;
        if (_cursor.isNull(7)) {
          _tmpMerge = null;
        } else {
          // merge is likewise read as text even though the intersection adapter binds it as a
          // long.
          _tmpMerge = _cursor.getString(7);
        }
        _item = new AudibleSignData();
        _item.instance_id = _tmpInstance_id;
        _item.crossroad_id = _tmpCrossroad_id;
        _item.crossroad_name = _tmpCrossroad_name;
        _item.intersection_name = _tmpIntersection_name;
        _item.direction = _tmpDirection;
        _item.road_width = _tmpRoad_width;
        _item.event_code = _tmpEvent_code;
        _item.merge = _tmpMerge;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getBeaconIid(String instanceId) {
    // Matches case-insensitively, like getAudibleSign, but returns the instance_id exactly as
    // stored. Passing "abc" returns "ABC" if that is how it was saved. limit 1 keeps only one row
    // when several stored ids differ only in case.
    final String _sql = "select instance_id from beacon_device\nwhere UPPER(instance_id) = UPPER(?) limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (instanceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, instanceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Returns null both when no beacon matches and when the matching row's instance_id is NULL.
      if (_cursor.moveToFirst()) {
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
      // select * leaves the column order to the table definition, so indexes are looked up by
      // name. getColumnIndexOrThrow throws if a column is missing, for example after a schema
      // change.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instance_id");
      final int _cursorIndexOfNamespaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "namespace_id");
      final int _cursorIndexOfCrossroadId = CursorUtil.getColumnIndexOrThrow(_cursor, "crossroad_id");
      final List<Beacon> _result = new ArrayList<Beacon>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Beacon _item;
        final int _tmpId;
        // id and crossroad_id are primitives in Beacon and are read without null checks.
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
        // Arguments follow the Beacon constructor's parameter order, which must stay in step with
        // these four values.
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
      // Same name-based lookup as loadBeaconData, covering all thirteen columns of i_beacon_data.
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
        // id and the other integer columns map to Integer, so a NULL column stays null instead of
        // becoming a number.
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
        // The thirteen values are passed in the IBeaconData constructor's parameter order.
        // Swapping two same-typed arguments, such as two Strings, would compile but store values
        // in the wrong fields.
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
  public IBeaconData getIBeaconData(String uuid, int majorHighByte) {
    // uuid is compared exactly, so letter case matters here, unlike the beacon lookups.
    // majorHighByte is a primitive and is always bound. A null uuid makes uuid = NULL, which
    // matches nothing and yields a null result.
    final String _sql = "select * from i_beacon_data where uuid = ? and major_high_byte = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, majorHighByte);
    __db.assertNotSuspendingTransaction();
    // Runs as a plain read with no transaction. The pooled query is released in the finally below.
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
      // Only the first matching row is mapped. With no ORDER BY, which row comes first is not
      // fixed when several rows share a uuid and major_high_byte.
      if (_cursor.moveToFirst()) {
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
        // No matching row gives null rather than an empty IBeaconData.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports the type converter classes this DAO depends on. The list is empty because every column
   * maps directly to a String, int, long or Integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
