/*
 * Defines the concrete Room database for version 2 of the schema, with four tables: beacon_device,
 * crossroad_data, intersection_data and i_beacon_data. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops and validates these tables, and then hands the callback to the
 * configured SQLite helper factory. On open, the delegate stores the database and starts the
 * invalidation tracker, which createInvalidationTracker sets up to watch the same four tables.
 * clearAllTables empties those tables in one transaction. getAudibleSignDao lazily builds a single
 * AudibleSignDao_ViDb_Impl bound to this database and shares it across threads.
 */
package tms.tw.governmentcase.taipeitranwell.vim.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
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
import tms.tw.governmentcase.taipeitranwell.vim.room.audibleSign.AudibleSignDao_ViDb_Impl;

public final class ViDb_Impl extends ViDb {
  /**
   * Holds the single DAO once it is built. It is volatile so that the unlocked read in
   * getAudibleSignDao sees a fully constructed object written by another thread.
   */
  private volatile AudibleSignDao _audibleSignDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Delegate(2) declares schema version 2. The first hash string passed at the end is the same
    // value createAllTables writes into room_master_table, so the helper can compare the identity
    // stored in an existing file with the one this code expects.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // Each table's id is an AUTOINCREMENT primary key, so inserting rows with id 0 lets SQLite
        // assign ids that are never reused.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `beacon_device` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `instance_id` TEXT NOT NULL, `namespace_id` TEXT NOT NULL, `crossroad_id` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `crossroad_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crossroad_name` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `intersection_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crossroad_id` INTEGER NOT NULL, `intersection_name` TEXT NOT NULL, `direction` TEXT NOT NULL, `road_width` INTEGER NOT NULL, `event_code` TEXT NOT NULL, `merge` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `i_beacon_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `uuid` TEXT NOT NULL, `major_high_byte` INTEGER NOT NULL, `city` TEXT, `coordinates` TEXT, `is_complicated` INTEGER NOT NULL, `crosswalks` TEXT NOT NULL, `road_names` TEXT NOT NULL, `road_widths` TEXT NOT NULL, `position_names` TEXT NOT NULL, `min_rssi` INTEGER NOT NULL, `update_time` TEXT)");
        // room_master_table keeps a single row, id 42. INSERT OR REPLACE overwrites that row
        // rather than failing if the tables are created again on an existing file.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '060b35e26d57f1852698d1ac931c9e50')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped. Callbacks are then told about the destructive
        // migration so they can react to the lost data.
        _db.execSQL("DROP TABLE IF EXISTS `beacon_device`");
        _db.execSQL("DROP TABLE IF EXISTS `crossroad_data`");
        _db.execSQL("DROP TABLE IF EXISTS `intersection_data`");
        _db.execSQL("DROP TABLE IF EXISTS `i_beacon_data`");
        // mCallbacks is null when no callbacks were registered, so each forwarding loop in this
        // delegate checks it first.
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
        // The database is stored before the tracker is initialised and before callbacks run, so
        // anything they trigger can already use mDatabase.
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
        // Sync triggers for full-text tables are removed before any migration runs, because they
        // must not fire against tables that are being altered.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      // For each table in turn (beacon_device, crossroad_data, intersection_data, i_beacon_data),
      // an expected TableInfo is built and compared with TableInfo.read from the live file. The
      // first mismatch returns false with both descriptions, so later tables are not checked.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsBeacon = new HashMap<String, TableInfo.Column>(4);
        // The Column arguments are name, SQL type, notNull, primary-key position (1 for id, 0 for
        // all other columns) and default value (none). For example, a file whose id was not the
        // first primary-key column would fail this comparison.
        _columnsBeacon.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeacon.put("instance_id", new TableInfo.Column("instance_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeacon.put("namespace_id", new TableInfo.Column("namespace_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeacon.put("crossroad_id", new TableInfo.Column("crossroad_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The foreign-key and index sets are empty, so an existing table that carried an extra
        // index or foreign key would also fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBeacon = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBeacon = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBeacon = new TableInfo("beacon_device", _columnsBeacon, _foreignKeysBeacon, _indicesBeacon);
        final TableInfo _existingBeacon = TableInfo.read(_db, "beacon_device");
        if (!_infoBeacon.equals(_existingBeacon)) {
          return new RoomOpenHelper.ValidationResult(false, "beacon_device(tms.tw.governmentcase.taipeitranwell.vim.room.audibleSign.Beacon).\n"
                  + " Expected:\n" + _infoBeacon + "\n"
                  + " Found:\n" + _existingBeacon);
        }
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
        // city is nullable (notNull false), matching its plain TEXT definition in createAllTables.
        // The same applies to coordinates and update_time.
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
        // Reached only when all four tables matched, so the open can proceed without a migration
        // error.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "060b35e26d57f1852698d1ac931c9e50", "6d8d2495c16eea6c3d9dc5d570a2ac2a");
    // The helper configuration carries the app context, the file name from the Room configuration
    // and the open callback built above. The factory then decides which SQLite helper
    // implementation backs it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables or views, so both maps are empty and only the four
    // entity tables are observed for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "beacon_device","crossroad_data","intersection_data","i_beacon_data");
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so a failure part way leaves every table
      // unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `beacon_device`");
      _db.execSQL("DELETE FROM `crossroad_data`");
      _db.execSQL("DELETE FROM `intersection_data`");
      _db.execSQL("DELETE FROM `i_beacon_data`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended in finally so a failed delete still releases it. The WAL
      // checkpoint and VACUUM then reclaim space, and VACUUM is skipped while an outer transaction
      // is still open because SQLite cannot vacuum inside one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO class to the converter classes it declares, so Room can check that the required
    // type converters were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AudibleSignDao.class, AudibleSignDao_ViDb_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations exist. Schema upgrades come only from migrations
    // added to the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public AudibleSignDao getAudibleSignDao() {
    // Double-checked locking. After the first call, reads return the cached DAO without locking.
    // Only the first callers contend on the lock, and the inner null check ensures exactly one
    // instance is built.
    if (_audibleSignDao != null) {
      return _audibleSignDao;
    } else {
      synchronized(this) {
        if(_audibleSignDao == null) {
          _audibleSignDao = new AudibleSignDao_ViDb_Impl(this);
        }
        return _audibleSignDao;
      }
    }
  }
}
