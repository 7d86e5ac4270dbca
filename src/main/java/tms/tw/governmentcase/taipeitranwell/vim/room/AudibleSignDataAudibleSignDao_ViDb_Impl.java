/*
 * Implements AudibleSignDao over a Room database holding beacon_device, crossroad_data and
 * intersection_data tables. Each insert method runs an INSERT OR REPLACE adapter inside its own
 * transaction, and each delete-all method reuses a shared prepared DELETE statement. The
 * delete-and-insert methods wrap the interface's default bodies in one outer transaction, so their
 * inner calls commit or roll back together. Reads bind parameters into pooled RoomSQLiteQuery
 * objects, map cursor rows onto entity fields, and close the cursor and release the query in
 * finally blocks; getAudibleSign follows a beacon to its crossroad and to that crossroad's
 * intersections.
 */
package tms.tw.governmentcase.taipeitranwell.vim.room;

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

import tms.tw.governmentcase.taipeitranwell.vim.room.AudibleSignData.AudibleSign;
import tms.tw.governmentcase.taipeitranwell.vim.room.AudibleSignData.AudibleSignDao;
import tms.tw.governmentcase.taipeitranwell.vim.room.AudibleSignData.Beacon;
import tms.tw.governmentcase.taipeitranwell.vim.room.AudibleSignData.CrossRoad;
import tms.tw.governmentcase.taipeitranwell.vim.room.AudibleSignData.Intersection;

@SuppressWarnings("unchecked")
public final class AudibleSignDataAudibleSignDao_ViDb_Impl implements AudibleSignDao {
  /**
   * Every statement and transaction below goes through this handle, so transactions begun inside
   * the default methods nest in the outer one.
   */
  private final RoomDatabase __db;

  /**
   * Each adapter supplies its SQL through createQuery and binds one entity per execution;
   * inserting a list reuses the compiled statement for every element.
   */
  private final EntityInsertionAdapter<Beacon> __insertionAdapterOfBeacon;

  private final EntityInsertionAdapter<CrossRoad> __insertionAdapterOfCrossRoad;

  private final EntityInsertionAdapter<Intersection> __insertionAdapterOfIntersection;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBeaconData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCrossRoadData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllIntersectionData;

  public AudibleSignDataAudibleSignDao_ViDb_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBeacon = new EntityInsertionAdapter<Beacon>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that breaks a uniqueness constraint, such as an existing key,
        // replaces the stored row instead of failing the insert.
        return "INSERT OR REPLACE INTO `beacon_device` (`id`,`instance_id`,`namespace_id`,`crossroad_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Beacon value) {
        // Positions are 1-based and follow the column order in the query; int fields bind
        // directly, while null strings must bind NULL because bindString rejects null.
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
    // crossroad_data holds only an id and a name; getAudibleSign reads the name through its join.
    this.__insertionAdapterOfCrossRoad = new EntityInsertionAdapter<CrossRoad>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `crossroad_data` (`id`,`crossroad_name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CrossRoad value) {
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
      public String createQuery() {
        // Intersections carry crossroad_id, which getAudibleSign joins against crossroad_data.id.
        return "INSERT OR REPLACE INTO `intersection_data` (`id`,`crossroad_id`,`intersection_name`,`direction`,`road_width`,`event_code`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Intersection value) {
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
      }
    };
    // Compiled once per database and handed out through acquire and release, so repeated
    // delete-all calls share one statement.
    this.__preparedStmtOfDeleteAllBeaconData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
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
  }

  @Override
  public void insertBeaconDataList(final List<Beacon> beaconDataList) {
    // Room's guard that throws if this blocking call is made on the wrong thread while a
    // coroutine-based transaction is active.
    __db.assertNotSuspendingTransaction();
    // endTransaction in finally commits only if setTransactionSuccessful ran; if binding or
    // inserting throws, nothing from this call is kept. Example: a list of three beacons whose
    // second insert throws leaves the table as it was.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBeacon.insert(beaconDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBeaconData(final Beacon beaconData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBeacon.insert(beaconData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCrossRoadDataList(final List<CrossRoad> crossRoadDataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCrossRoad.insert(crossRoadDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCrossRoad(final CrossRoad crossRoadData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCrossRoad.insert(crossRoadData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIntersectionList(final List<Intersection> intersectionDataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIntersection.insert(intersectionDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIntersection(final Intersection intersectionData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIntersection.insert(intersectionData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAndInsertBeaconDataInTransaction(final List<Beacon> beaconDataList) {
    // Whatever the interface's default body does runs inside this one transaction, so a delete
    // followed by inserts commits whole or not at all, and a failure rolls all of it back.
    __db.beginTransaction();
    try {
      AudibleSignDao.super.deleteAndInsertBeaconDataInTransaction(beaconDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAndInsertCrossRoadDataInTransaction(
      final List<CrossRoad> crossRoadDataList) {
    __db.beginTransaction();
    try {
      AudibleSignDao.super.deleteAndInsertCrossRoadDataInTransaction(crossRoadDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAndInsertIntersectionDataInTransaction(
      final List<Intersection> intersectionList) {
    __db.beginTransaction();
    try {
      AudibleSignDao.super.deleteAndInsertIntersectionDataInTransaction(intersectionList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllAndInsertArrayInTransaction(final List<Beacon> beaconArray,
      final List<CrossRoad> crossRoadArray, final List<Intersection> intersectionArray) {
    __db.beginTransaction();
    try {
      // The three lists are handled in one transaction, so the tables never commit half-replaced
      // if, say, the intersection list fails after the beacons were written.
      AudibleSignDao.super.deleteAllAndInsertArrayInTransaction(beaconArray, crossRoadArray, intersectionArray);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllBeaconData() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBeaconData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllBeaconData.release(_stmt);
    }
  }

  @Override
  public void deleteAllCrossRoadData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCrossRoadData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCrossRoadData.release(_stmt);
    }
  }

  @Override
  public void deleteAllIntersectionData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllIntersectionData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllIntersectionData.release(_stmt);
    }
  }

  @Override
  public List<AudibleSign> getAudibleSign(final String iid, final String eid) {
    // Matches the beacon by instance id regardless of case, joins its crossroad and then every
    // intersection of that crossroad, and keeps rows whose event_code contains eid anywhere.
    // Example: iid "ab1" finds stored "AB1" with crossroad 5; of that crossroad's intersections
    // with event_code "E12" and "E34", eid "12" keeps one row.
    final String _sql = "select instance_id, crossroad_name, intersection_name, direction, road_width from (\n"
        + "    select * from (\n"
        + "        select instance_id, crossroad_id from beacon_device where UPPER(instance_id) = UPPER(?)\n"
        + "    ) t1 \n"
        + "    inner join crossroad_data t2 on (t1.crossroad_id = t2.id )\n"
        + "    inner join intersection_data t3 on (t3.crossroad_id = t2.id)\n"
        + ") where event_code like '%' || ? || '%';";
    // Two placeholders; the query object comes from a shared pool and is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null iid binds NULL, and UPPER(NULL) compared with anything is never true, so the list
    // comes back empty; a null eid makes the LIKE pattern NULL with the same result.
    if (iid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, iid);
    }
    _argIndex = 2;
    if (eid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eid);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read in place rather than copied, so it must be closed in the finally below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are read by position in the select list, 0 for instance_id through 4 for
      // road_width; road_width is read with getString, which gives the text form of a number, e.g.
      // 12 becomes "12".
      final List<AudibleSign> _result = new ArrayList<AudibleSign>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AudibleSign _item;
        _item = new AudibleSign();
        if (_cursor.isNull(0)) {
          _item.instance_id = null;
        } else {
          _item.instance_id = _cursor.getString(0);
        }
        if (_cursor.isNull(1)) {
          _item.crossroad_name = null;
        } else {
          _item.crossroad_name = _cursor.getString(1);
        }
        if (_cursor.isNull(2)) {
          _item.intersection_name = null;
        } else {
          _item.intersection_name = _cursor.getString(2);
        }
        if (_cursor.isNull(3)) {
          _item.direction = null;
        } else {
          _item.direction = _cursor.getString(3);
        }
        if (_cursor.isNull(4)) {
          _item.road_width = null;
        } else {
          _item.road_width = _cursor.getString(4);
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
  public String getBeaconIid(final String instanceId) {
    // Returns the stored spelling of the matching instance id, or null when none matches or the
    // argument is null; e.g. "ab1" returns "AB1". limit 1 keeps one row when several differ only
    // by case.
    final String _sql = "select instance_id from beacon_device\n"
        + "where UPPER(instance_id) = UPPER(?) limit 1";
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
      // select * returns columns in table order, so each index is looked up by name, and
      // getColumnIndexOrThrow fails at once if a column is missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instance_id");
      final int _cursorIndexOfNamespaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "namespace_id");
      final int _cursorIndexOfCrossroadId = CursorUtil.getColumnIndexOrThrow(_cursor, "crossroad_id");
      // Presized to the row count; an empty table gives an empty list, never null.
      final List<Beacon> _result = new ArrayList<Beacon>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Beacon _item;
        _item = new Beacon();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfInstanceId)) {
          _item.instance_id = null;
        } else {
          _item.instance_id = _cursor.getString(_cursorIndexOfInstanceId);
        }
        if (_cursor.isNull(_cursorIndexOfNamespaceId)) {
          _item.namespace_id = null;
        } else {
          _item.namespace_id = _cursor.getString(_cursorIndexOfNamespaceId);
        }
        _item.crossroad_id = _cursor.getInt(_cursorIndexOfCrossroadId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that this DAO uses no type converters; the returned list is empty and unmodifiable.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
