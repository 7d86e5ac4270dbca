/*
 * Stores and reads beacon, crossroad and intersection records in three Room tables by implementing
 * the AudibleSignDao interface against one RoomDatabase. Inserts go through insertion adapters
 * built on INSERT OR REPLACE, and each delete statement empties one whole table; every insert and
 * delete opens and closes its own transaction. The deleteAndInsert methods run the interface's
 * default bodies inside one outer transaction, so everything those bodies do commits or rolls back
 * as a unit. Reads bind arguments into a query, map each cursor row into an entity object, and
 * close the cursor and release the query in a finally block.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class AudibleSignDataAudibleSignDao_ViSignBDb_Impl implements AudibleSignData.AudibleSignDao {
  // Shared database handle: every method begins and ends transactions on it, and all adapters and
  // statements below are created against it.
  private final RoomDatabase __db;

  // Binds a Beacon's fields to the placeholders of an INSERT OR REPLACE, so a row whose primary
  // key already exists is replaced rather than causing a conflict error.
  private final EntityInsertionAdapter<AudibleSignData.Beacon> __insertionAdapterOfBeacon;

  private final EntityInsertionAdapter<AudibleSignData.CrossRoad> __insertionAdapterOfCrossRoad;

  private final EntityInsertionAdapter<AudibleSignData.Intersection> __insertionAdapterOfIntersection;

  // Holds one reusable compiled delete statement; callers must pair acquire with release so the
  // next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBeaconData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCrossRoadData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllIntersectionData;

  // Builds every adapter and statement up front; each supplies its SQL through createQuery and is
  // tied to the same database.
  public AudibleSignDataAudibleSignDao_ViSignBDb_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBeacon = new EntityInsertionAdapter<AudibleSignData.Beacon>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind positions used below: id is 1, instance_id 2,
        // namespace_id 3, crossroad_id 4.
        return "INSERT OR REPLACE INTO `beacon_device` (`id`,`instance_id`,`namespace_id`,`crossroad_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudibleSignData.Beacon value) {
        // id and crossroad_id are bound with bindLong without a null check, while each string
        // column binds SQL NULL when its field is null.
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
    this.__insertionAdapterOfCrossRoad = new EntityInsertionAdapter<AudibleSignData.CrossRoad>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `crossroad_data` (`id`,`crossroad_name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudibleSignData.CrossRoad value) {
        stmt.bindLong(1, value.id);
        if (value.crossroad_name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.crossroad_name);
        }
      }
    };
    this.__insertionAdapterOfIntersection = new EntityInsertionAdapter<AudibleSignData.Intersection>(__db) {
      @Override
      public String createQuery() {
        // Six placeholders map, in order, to id, crossroad_id, intersection_name, direction,
        // road_width and event_code in the bind method.
        return "INSERT OR REPLACE INTO `intersection_data` (`id`,`crossroad_id`,`intersection_name`,`direction`,`road_width`,`event_code`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudibleSignData.Intersection value) {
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
        // road_width is stored as an integer here but read back as a string by getAudibleSign.
        stmt.bindLong(5, value.road_width);
        if (value.event_code == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.event_code);
        }
      }
    };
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
  public void insertBeaconDataList(final List<AudibleSignData.Beacon> beaconList) {
    // Rejects being called while a coroutine-based transaction is suspended on this database,
    // because this method blocks the calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the insert once per list element inside this transaction; an empty list inserts
      // nothing, and a failure on any element skips setTransactionSuccessful so the whole list is
      // rolled back.
      __insertionAdapterOfBeacon.insert(beaconList);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; otherwise it rolls
      // back, including after an exception.
      __db.endTransaction();
    }
  }

  @Override
  public void insertBeaconData(final AudibleSignData.Beacon beacon) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBeacon.insert(beacon);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCrossRoadDataList(final List<AudibleSignData.CrossRoad> crossRoadList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCrossRoad.insert(crossRoadList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCrossRoad(final AudibleSignData.CrossRoad crossRoad) {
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
  public void insertIntersectionList(final List<AudibleSignData.Intersection> intersectionList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIntersection.insert(intersectionList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIntersection(final AudibleSignData.Intersection intersection) {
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
  public void deleteAndInsertBeaconDataInTransaction(
      final List<AudibleSignData.Beacon> beaconList) {
    // Unlike the single-table methods, this does not call assertNotSuspendingTransaction before
    // opening its transaction.
    __db.beginTransaction();
    try {
      // Transactions that this default body opens through other DAO methods nest inside this one,
      // so its work commits only when this outer transaction does.
      AudibleSignData.AudibleSignDao.super.deleteAndInsertBeaconDataInTransaction(beaconList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAndInsertCrossRoadDataInTransaction(
      final List<AudibleSignData.CrossRoad> crossRoadList) {
    __db.beginTransaction();
    try {
      AudibleSignData.AudibleSignDao.super.deleteAndInsertCrossRoadDataInTransaction(crossRoadList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAndInsertIntersectionDataInTransaction(
      final List<AudibleSignData.Intersection> intersectionList) {
    __db.beginTransaction();
    try {
      AudibleSignData.AudibleSignDao.super.deleteAndInsertIntersectionDataInTransaction(intersectionList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllAndInsertArrayInTransaction(
      final List<AudibleSignData.Beacon> beaconList,
      final List<AudibleSignData.CrossRoad> crossRoadList,
      final List<AudibleSignData.Intersection> intersectionList) {
    __db.beginTransaction();
    try {
      // All three lists are handled under one transaction, so readers never see a state where only
      // some tables were refreshed.
      AudibleSignData.AudibleSignDao.super.deleteAllAndInsertArrayInTransaction(beaconList, crossRoadList, intersectionList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllBeaconData() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it is returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBeaconData.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row of the table; the returned count of removed rows is discarded.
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
  public List<AudibleSignData.AudibleSign> getAudibleSign(final String instance_id,
      final String event_code) {
    // Finds beacons matching instance_id case-insensitively, joins each to its crossroad and then
    // to every intersection of that crossroad, and keeps rows whose event_code contains the
    // argument as a substring. For example, argument "A1" matches a stored "XA12". A null argument
    // makes UPPER or the LIKE pattern NULL, so no rows match, and % or _ inside event_code act as
    // LIKE wildcards.
    final String _sql = "select instance_id, crossroad_name, intersection_name, direction, road_width from (\n    select * from (\n        select instance_id, crossroad_id from beacon_device where UPPER(instance_id) = UPPER(?)\n    ) t1 \n    inner join crossroad_data t2 on (t1.crossroad_id = t2.id )\n    inner join intersection_data t3 on (t3.crossroad_id = t2.id)\n) where event_code like '%' || ? || '%';";
    // Takes a pooled query sized for two arguments; release in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (instance_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, instance_id);
    }
    _argIndex = 2;
    if (event_code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, event_code);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized from the row count; when nothing matches it is empty, not null.
      final List<AudibleSignData.AudibleSign> _result = new ArrayList<AudibleSignData.AudibleSign>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AudibleSignData.AudibleSign _item;
        _item = new AudibleSignData.AudibleSign();
        // Columns are read by position, so indexes 0 to 4 must follow the select list order:
        // instance_id, crossroad_name, intersection_name, direction, road_width.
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
          // An integer stored through bindLong comes back as text here; for example, a width of 12
          // is read as "12".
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
  public String getBeaconIid(final String instance_id) {
    // Matches case-insensitively and returns the stored spelling, not the argument's: asking for
    // "abc" when "ABC" is stored returns "ABC". limit 1 keeps only the first match when several
    // rows match.
    final String _sql = "select instance_id from beacon_device\nwhere UPPER(instance_id) = UPPER(?) limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (instance_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, instance_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // When no row matches, moveToFirst is false and the method returns null, so callers cannot
      // tell "not found" from a stored null.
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
  public List<AudibleSignData.Beacon> loadBeaconData() {
    final String _sql = "select * from beacon_device";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name because select * returns them in table-definition order; a
      // missing column throws instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instance_id");
      final int _cursorIndexOfNamespaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "namespace_id");
      final int _cursorIndexOfCrossroadId = CursorUtil.getColumnIndexOrThrow(_cursor, "crossroad_id");
      final List<AudibleSignData.Beacon> _result = new ArrayList<AudibleSignData.Beacon>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AudibleSignData.Beacon _item;
        _item = new AudibleSignData.Beacon();
        // id and crossroad_id are read with getInt, so a NULL stored in either would read as 0
        // rather than null.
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

  // Tells Room that this DAO uses no type converters, so it always returns an empty list.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
