/*
 * Defines, creates and checks the SQLite schema of a Room database with four tables: beacon
 * devices, crossroads, intersections and iBeacon records. It also hands out one shared data-access
 * object over that schema. createOpenHelper attaches a RoomOpenHelper delegate whose callbacks
 * create, drop, open and validate the tables, and Room calls them as the file is created, opened
 * or migrated. createInvalidationTracker lists the same tables so observers hear of changes, and
 * clearAllTables empties them. The table list must stay identical across the create, drop,
 * validate, tracker and clear steps, and must match schema version 2 given to the delegate.
 */
package tms.tw.governmentcase.taipeitranwell.vim.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tms.tw.governmentcase.taipeitranwell.vim.room.audibleSign.AudibleSignDao;
import tms.tw.governmentcase.taipeitranwell.vim.room.audibleSign.AudibleSignDao_ViSignBDb_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ViSignBDb_Impl extends ViSignBDb {
  // Created lazily by getAudibleSignDao. It is volatile so that the unlocked first read there sees
  // an instance fully built by another thread, never a half-constructed one.
  private volatile AudibleSignDao _audibleSignDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Version 2 is the schema version that RoomOpenHelper compares with the file's stored version
    // to choose between creating, migrating or simply opening. The two hash strings passed after
    // the delegate are compared with the value kept in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // Every statement uses IF NOT EXISTS, so running createAllTables on a file that already
        // has a table leaves that table and its rows untouched. Each id is an AUTOINCREMENT
        // primary key assigned by SQLite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `beacon_device` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `instance_id` TEXT NOT NULL, `namespace_id` TEXT NOT NULL, `crossroad_id` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `crossroad_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crossroad_name` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `intersection_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crossroad_id` INTEGER NOT NULL, `intersection_name` TEXT NOT NULL, `direction` TEXT NOT NULL, `road_width` INTEGER NOT NULL, `event_code` TEXT NOT NULL, `merge` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `i_beacon_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `uuid` TEXT NOT NULL, `major_high_byte` INTEGER NOT NULL, `city` TEXT, `coordinates` TEXT, `is_complicated` INTEGER NOT NULL, `crosswalks` TEXT NOT NULL, `road_names` TEXT NOT NULL, `road_widths` TEXT NOT NULL, `position_names` TEXT NOT NULL, `min_rssi` INTEGER NOT NULL, `update_time` TEXT)");
        // room_master_table keeps the identity hash in the fixed row 42. INSERT OR REPLACE keeps
        // that a single row even if this runs twice, and later opens read it to spot a schema that
        // changed without a version change.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '060b35e26d57f1852698d1ac931c9e50')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Drops only the four entity tables and keeps room_master_table. Registered callbacks are
        // then told through onDestructiveMigration that stored data was discarded.
        _db.execSQL("DROP TABLE IF EXISTS `beacon_device`");
        _db.execSQL("DROP TABLE IF EXISTS `crossroad_data`");
        _db.execSQL("DROP TABLE IF EXISTS `intersection_data`");
        _db.execSQL("DROP TABLE IF EXISTS `i_beacon_data`");
        // mCallbacks is checked for null in each of these loops, so having no callbacks registered
        // simply skips the notification.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The opened database is stored before the invalidation tracker is initialised on it and
        // before callbacks run, so both see a usable database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Runs before migration so that any FTS sync triggers in the file are removed while tables
        // are altered. This schema creates no FTS tables of its own.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      // For each table, an expected TableInfo is built from column name, type, NOT NULL flag and
      // primary-key position, then compared with TableInfo.read of the actual file. The first
      // mismatch returns a failed result holding both descriptions, and later tables are not
      // checked. For example, if i_beacon_data's city column were NOT NULL in the file, true would
      // not equal false and validation would stop there.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsBeaconDevice = new HashMap<String, TableInfo.Column>(4);
        // The third argument is the NOT NULL flag and the fourth is the column's position in the
        // primary key. The position is 1 for id and 0 for every column outside the key, matching
        // the CREATE statement.
        _columnsBeaconDevice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconDevice.put("instance_id", new TableInfo.Column("instance_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconDevice.put("namespace_id", new TableInfo.Column("namespace_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconDevice.put("crossroad_id", new TableInfo.Column("crossroad_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because no foreign keys or indices are declared. An index added to
        // the file by other means would therefore make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBeaconDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBeaconDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBeaconDevice = new TableInfo("beacon_device", _columnsBeaconDevice, _foreignKeysBeaconDevice, _indicesBeaconDevice);
        final TableInfo _existingBeaconDevice = TableInfo.read(_db, "beacon_device");
        if (!_infoBeaconDevice.equals(_existingBeaconDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "beacon_device(tms.tw.governmentcase.taipeitranwell.vim.room.audibleSign.Beacon).\n"
                  + " Expected:\n" + _infoBeaconDevice + "\n"
                  + " Found:\n" + _existingBeaconDevice);
        }
        // Same expected-versus-found check for crossroad_data, with its two columns.
        final HashMap<String, TableInfo.Column> _columnsCrossroadData = new HashMap<String, TableInfo.Column>(2);
        _columnsCrossroadData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossroadData.put("crossroad_name", new TableInfo.Column("crossroad_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCrossroadData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCrossroadData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCrossroadData = new TableInfo("crossroad_data", _columnsCrossroadData, _foreignKeysCrossroadData, _indicesCrossroadData);
        final TableInfo _existingCrossroadData = TableInfo.read(_db, "crossroad_data");
        if (!_infoCrossroadData.equals(_existingCrossroadData)) {
          return new RoomOpenHelper.ValidationResult(false, "crossroad_data(tms.tw.governmentcase.taipeitranwell.vim.room.audibleSign.CrossRoad).\n"
                  + " Expected:\n" + _infoCrossroadData + "\n"
                  + " Found:\n" + _existingCrossroadData);
        }
        // intersection_data is checked with all seven columns NOT NULL. Its crossroad_id has no
        // declared foreign key, so the link to crossroad_data is not part of the comparison.
        final HashMap<String, TableInfo.Column> _columnsIntersectionData = new HashMap<String, TableInfo.Column>(7);
        _columnsIntersectionData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntersectionData.put("crossroad_id", new TableInfo.Column("crossroad_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntersectionData.put("intersection_name", new TableInfo.Column("intersection_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntersectionData.put("direction", new TableInfo.Column("direction", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntersectionData.put("road_width", new TableInfo.Column("road_width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntersectionData.put("event_code", new TableInfo.Column("event_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntersectionData.put("merge", new TableInfo.Column("merge", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIntersectionData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIntersectionData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIntersectionData = new TableInfo("intersection_data", _columnsIntersectionData, _foreignKeysIntersectionData, _indicesIntersectionData);
        final TableInfo _existingIntersectionData = TableInfo.read(_db, "intersection_data");
        if (!_infoIntersectionData.equals(_existingIntersectionData)) {
          return new RoomOpenHelper.ValidationResult(false, "intersection_data(tms.tw.governmentcase.taipeitranwell.vim.room.audibleSign.Intersection).\n"
                  + " Expected:\n" + _infoIntersectionData + "\n"
                  + " Found:\n" + _existingIntersectionData);
        }
        final HashMap<String, TableInfo.Column> _columnsIBeaconData = new HashMap<String, TableInfo.Column>(13);
        _columnsIBeaconData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIBeaconData.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIBeaconData.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIBeaconData.put("major_high_byte", new TableInfo.Column("major_high_byte", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // city, coordinates and update_time are the only nullable columns here, matching the three
        // columns without NOT NULL in the i_beacon_data CREATE statement.
        _columnsIBeaconData.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIBeaconData.put("coordinates", new TableInfo.Column("coordinates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIBeaconData.put("is_complicated", new TableInfo.Column("is_complicated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIBeaconData.put("crosswalks", new TableInfo.Column("crosswalks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIBeaconData.put("road_names", new TableInfo.Column("road_names", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIBeaconData.put("road_widths", new TableInfo.Column("road_widths", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIBeaconData.put("position_names", new TableInfo.Column("position_names", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIBeaconData.put("min_rssi", new TableInfo.Column("min_rssi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIBeaconData.put("update_time", new TableInfo.Column("update_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIBeaconData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIBeaconData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIBeaconData = new TableInfo("i_beacon_data", _columnsIBeaconData, _foreignKeysIBeaconData, _indicesIBeaconData);
        final TableInfo _existingIBeaconData = TableInfo.read(_db, "i_beacon_data");
        if (!_infoIBeaconData.equals(_existingIBeaconData)) {
          return new RoomOpenHelper.ValidationResult(false, "i_beacon_data(tms.tw.governmentcase.taipeitranwell.vim.room.audibleSign.IBeaconData).\n"
                  + " Expected:\n" + _infoIBeaconData + "\n"
                  + " Found:\n" + _existingIBeaconData);
        }
        // Reached only when all four tables matched, so the database can be opened as is.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "060b35e26d57f1852698d1ac931c9e50", "6d8d2495c16eea6c3d9dc5d570a2ac2a");
    // The callback is attached to a helper built by the configured factory, so the create, migrate
    // and validate steps above run when that helper first opens the database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty. The table names that
    // follow must cover every table an observer may watch.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "beacon_device","crossroad_data","intersection_data","i_beacon_data");
  }

  @Override
  public void clearAllTables() {
    // Deletes and VACUUM block on disk I/O, so a call from the main thread fails here before any
    // work starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes share one transaction: either every table is emptied or, if a statement
      // throws, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `beacon_device`");
      _db.execSQL("DELETE FROM `crossroad_data`");
      _db.execSQL("DELETE FROM `intersection_data`");
      _db.execSQL("DELETE FROM `i_beacon_data`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the deletions into the main file.
      // VACUUM then reclaims the freed space, but only when no outer transaction is still open,
      // because VACUUM cannot run inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO class to the type converters its implementation needs, so Room can match them
    // against converters supplied when the database is built.
    _typeConvertersMap.put(AudibleSignDao.class, AudibleSignDao_ViSignBDb_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because this database declares no auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared, so this list is empty and version changes depend on
    // migrations given elsewhere.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public AudibleSignDao getAudibleSignDao() {
    // Uses double-checked locking: once the DAO exists it is returned without locking. Inside the
    // lock the null check repeats, so two threads racing on the first call still share a single
    // instance.
    if (_audibleSignDao != null) {
      return _audibleSignDao;
    } else {
      synchronized(this) {
        if(_audibleSignDao == null) {
          _audibleSignDao = new AudibleSignDao_ViSignBDb_Impl(this);
        }
        return _audibleSignDao;
      }
    }
  }
}
