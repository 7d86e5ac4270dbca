/*
 * Runs the favorite group operations and builds the group-with-buses results. Writes use adapters
 * built in the constructor, each inside its own transaction, and checkInit wraps the abstract
 * class's lookup-then-insert in an outer transaction. selectAllByJoin reads groups in two passes
 * over one cursor. The first pass collects group ids as keys of a LongSparseArray holding empty
 * lists. A helper then fills those lists with one IN query on the bus table, and the second pass
 * pairs each group with its list.
 */
package tms.tw.governmentcase.taipeitranwell.room.vi_table;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VIFavoriteGroupDao_Impl extends VIFavoriteGroupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VIFavoriteGroup> __insertionAdapterOfVIFavoriteGroup;

  // Deletion and update share an adapter type but differ in SQL: one deletes by _id, the other
  // rewrites the row with that _id.
  private final EntityDeletionOrUpdateAdapter<VIFavoriteGroup> __deletionAdapterOfVIFavoriteGroup;

  private final EntityDeletionOrUpdateAdapter<VIFavoriteGroup> __updateAdapterOfVIFavoriteGroup;

  public VIFavoriteGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVIFavoriteGroup = new EntityInsertionAdapter<VIFavoriteGroup>(__db) {
      @Override
      protected String createQuery() {
        // An _id of 0 becomes NULL, so a new id is assigned. An existing nonzero _id is deleted
        // and reinserted under the same _id, so bus rows storing that groupId still point at it.
        return "INSERT OR REPLACE INTO `vi_bus_favorite_group` (`_id`,`groupName`) VALUES (nullif(?, 0),?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, VIFavoriteGroup value) {
        stmt.bindLong(1, value._id);
        if (value.groupName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.groupName);
        }
      }
    };
    this.__deletionAdapterOfVIFavoriteGroup = new EntityDeletionOrUpdateAdapter<VIFavoriteGroup>(__db) {
      @Override
      protected String createQuery() {
        // Only the group row is removed; bus rows with that groupId stay, and selectAllByJoin no
        // longer reaches them because it starts from groups.
        return "DELETE FROM `vi_bus_favorite_group` WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, VIFavoriteGroup value) {
        stmt.bindLong(1, value._id);
      }
    };
    this.__updateAdapterOfVIFavoriteGroup = new EntityDeletionOrUpdateAdapter<VIFavoriteGroup>(__db) {
      @Override
      protected String createQuery() {
        // The row is found by its _id and both columns are rewritten; _id is set to the same
        // value, so only groupName changes. If no row has that _id, nothing is updated and no
        // error is raised.
        return "UPDATE OR ABORT `vi_bus_favorite_group` SET `_id` = ?,`groupName` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, VIFavoriteGroup value) {
        // Positions 1 and 3 both take _id: the value written and the value matched in WHERE.
        stmt.bindLong(1, value._id);
        if (value.groupName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.groupName);
        }
        stmt.bindLong(3, value._id);
      }
    };
  }

  @Override
  public void insertRecord(VIFavoriteGroup record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A throw here skips setTransactionSuccessful, so endTransaction rolls the insert back.
      __insertionAdapterOfVIFavoriteGroup.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecord(VIFavoriteGroup record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfVIFavoriteGroup.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(VIFavoriteGroup record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint failure under OR ABORT throws out of handle, which leaves the transaction
      // unmarked so it is rolled back.
      __updateAdapterOfVIFavoriteGroup.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void checkInit() {
    // The transactions opened by insertRecord nest inside this one on Android and only count once
    // this outer one ends, so the lookup and insert commit together.
    __db.beginTransaction();
    try {
      // super.checkInit calls this class's selectByGroupName and insertRecord, so the overrides in
      // this class do the actual work.
      super.checkInit();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<VIFavoriteGroup> selectAll() {
    final String _sql = "SELECT * FROM vi_bus_favorite_group order by _id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      // An empty table gives an empty list.
      final List<VIFavoriteGroup> _result = new ArrayList<VIFavoriteGroup>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VIFavoriteGroup _item;
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        // _id is set after construction because the constructor takes only the name.
        _item = new VIFavoriteGroup(_tmpGroupName);
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _item._id = _tmp_id;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public VIFavoriteGroup selectByGroupName(String groupName) {
    // There is no LIMIT here; every row with the name is fetched, but only the first is mapped.
    final String _sql = "SELECT * FROM vi_bus_favorite_group where groupName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds SQL NULL, which "=" never matches, so the result is null.
    if (groupName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final VIFavoriteGroup _result;
      if(_cursor.moveToFirst()) {
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _result = new VIFavoriteGroup(_tmpGroupName);
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _result._id = _tmp_id;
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
  public List<JoinVIFavorite> selectAllByJoin() {
    final String _sql = "SELECT * FROM vi_bus_favorite_group order by _id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      // Maps each group _id to the list of its buses; the helper fills it before the second pass
      // reads it.
      final LongSparseArray<ArrayList<VIFavoriteBus>> _collectionMVIFavoriteBusArray = new LongSparseArray<ArrayList<VIFavoriteBus>>();
      while (_cursor.moveToNext()) {
        final Long _tmpKey;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
        }
        Long _key;
        _key = _tmpKey;
        // Each distinct id gets one empty list, so a group with no buses still ends up with an
        // empty list rather than null.
        if (_key != null) {
          if (!_collectionMVIFavoriteBusArray.containsKey(_key)) {
            _collectionMVIFavoriteBusArray.put(_key, new ArrayList<VIFavoriteBus>());
          }
        }
      }
      // Rewinds to before the first row so the second moveToNext loop starts again at row one;
      // without it that loop would read nothing.
      _cursor.moveToPosition(-1);
      // Must run between the two passes: it needs every key from the first pass, and the second
      // pass reads the filled lists.
      __fetchRelationshipviBusFavoriteBusAstmsTwGovernmentcaseTaipeitranwellRoomViTableVIFavoriteBus(_collectionMVIFavoriteBusArray);
      final List<JoinVIFavorite> _result = new ArrayList<JoinVIFavorite>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final JoinVIFavorite _item;
        final VIFavoriteGroup _tmpMVIFavoriteGroup;
        // The group object is null only when both _id and groupName are NULL in the row.
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfGroupName))) {
          final String _tmpGroupName;
          if (_cursor.isNull(_cursorIndexOfGroupName)) {
            _tmpGroupName = null;
          } else {
            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
          }
          _tmpMVIFavoriteGroup = new VIFavoriteGroup(_tmpGroupName);
          final int _tmp_id;
          _tmp_id = _cursor.getInt(_cursorIndexOfId);
          _tmpMVIFavoriteGroup._id = _tmp_id;
        }  else  {
          _tmpMVIFavoriteGroup = null;
        }
        final ArrayList<VIFavoriteBus> _tmpMVIFavoriteBusArrayCollection;
        final Long _tmpKey_1;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        }
        // Example: groups 1 and 2 with bus rows whose groupId is 1, 1 and 3 give group 1 a two-bus
        // list and group 2 an empty list; the bus for 3 is never fetched.
        if (_tmpKey_1 != null) {
          _tmpMVIFavoriteBusArrayCollection = _collectionMVIFavoriteBusArray.get(_tmpKey_1);
        }  else  {
          // A row with a NULL _id gets a fresh empty list instead of a map lookup.
          _tmpMVIFavoriteBusArrayCollection = new ArrayList<VIFavoriteBus>();
        }
        _item = new JoinVIFavorite();
        _item.mVIFavoriteGroup = _tmpMVIFavoriteGroup;
        _item.mVIFavoriteBusArray = _tmpMVIFavoriteBusArrayCollection;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because the columns map straight to int or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills the lists in the given map with bus rows whose groupId is one of its keys, using one IN
  // query per call.
  private void __fetchRelationshipviBusFavoriteBusAstmsTwGovernmentcaseTaipeitranwellRoomViTableVIFavoriteBus(
      final LongSparseArray<ArrayList<VIFavoriteBus>> _map) {
    // With no keys there is nothing to fetch, and the lists stay as they are.
    if (_map.isEmpty()) {
      return;
    }
    // Above the bind-parameter limit, RelationUtil splits the map into smaller maps that each fit
    // and runs this method on each; the rows found end up in the original lists.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipviBusFavoriteBusAstmsTwGovernmentcaseTaipeitranwellRoomViTableVIFavoriteBus(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `_id`,`groupId`,`startStopName`,`startStopId`,`endStopName`,`endStopId`,`routeId`,`routeName` FROM `vi_bus_favorite_bus` WHERE `groupId` IN (");
    final int _inputSize = _map.size();
    // Example: keys 1 and 2 make the query end in "IN (?,?)", with the two ids bound at positions
    // 1 and 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // keyAt walks the keys in ascending order, so bind position i+1 gets the i-th smallest id.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Found by name; -1 means the column is absent, and the method returns with every list left
      // empty while finally still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "groupId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions hold because the SELECT names its eight columns in this order.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfGroupId = 1;
      final int _cursorIndexOfStartStopName = 2;
      final int _cursorIndexOfStartStopId = 3;
      final int _cursorIndexOfEndStopName = 4;
      final int _cursorIndexOfEndStopId = 5;
      final int _cursorIndexOfRouteId = 6;
      final int _cursorIndexOfRouteName = 7;
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Null when the row's groupId is not a key in this map; such rows are skipped.
        final ArrayList<VIFavoriteBus> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final VIFavoriteBus _item_1;
          final int _tmpGroupId;
          _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
          final String _tmpStartStopName;
          if (_cursor.isNull(_cursorIndexOfStartStopName)) {
            _tmpStartStopName = null;
          } else {
            _tmpStartStopName = _cursor.getString(_cursorIndexOfStartStopName);
          }
          final String _tmpStartStopId;
          if (_cursor.isNull(_cursorIndexOfStartStopId)) {
            _tmpStartStopId = null;
          } else {
            _tmpStartStopId = _cursor.getString(_cursorIndexOfStartStopId);
          }
          final String _tmpEndStopName;
          if (_cursor.isNull(_cursorIndexOfEndStopName)) {
            _tmpEndStopName = null;
          } else {
            _tmpEndStopName = _cursor.getString(_cursorIndexOfEndStopName);
          }
          final String _tmpEndStopId;
          if (_cursor.isNull(_cursorIndexOfEndStopId)) {
            _tmpEndStopId = null;
          } else {
            _tmpEndStopId = _cursor.getString(_cursorIndexOfEndStopId);
          }
          final String _tmpRouteId;
          if (_cursor.isNull(_cursorIndexOfRouteId)) {
            _tmpRouteId = null;
          } else {
            _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
          }
          final String _tmpRouteName;
          if (_cursor.isNull(_cursorIndexOfRouteName)) {
            _tmpRouteName = null;
          } else {
            _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
          }
          _item_1 = new VIFavoriteBus(_tmpGroupId,_tmpStartStopName,_tmpStartStopId,_tmpEndStopName,_tmpEndStopId,_tmpRouteId,_tmpRouteName);
          final int _tmp_id;
          _tmp_id = _cursor.getInt(_cursorIndexOfId);
          _item_1._id = _tmp_id;
          // Rows are appended in cursor order; this query has no ORDER BY, so the order of buses
          // within a group is whatever SQLite returns.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
