/*
 * Opens, creates and checks the app's local SQLite store through Room's RoomOpenHelper, across
 * twenty-three tables: bus routes and stops, favorites and their groups, search history, download
 * records, settings and CCTV favorites. createOpenHelper wraps a delegate whose hooks
 * RoomOpenHelper calls in a fixed order: createAllTables or a migration first, then
 * onValidateSchema, then onOpen, which records the connection in mDatabase and starts the
 * invalidation tracker. The tracker watches the table list that createInvalidationTracker
 * supplies. Each DAO getter lazily builds one implementation bound to this instance, so all DAOs
 * share the same open helper and transactions. clearAllTables empties every table in one
 * transaction and then checkpoints and compacts the file.
 */
package tms.tw.governmentcase.taipeitranwell.room;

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

import tms.tw.governmentcase.taipeitranwell.room.app_demo_table.AppDemoTableDao;
import tms.tw.governmentcase.taipeitranwell.room.app_demo_table.AppDemoTableDao_Impl;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2FavoriteDao;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2FavoriteDao_Impl;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2FavoriteGroupDao;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2FavoriteGroupDao_Impl;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2SearchHisDao;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2SearchHisDao_Impl;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.BikeFavoriteDao;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.BikeFavoriteDao_Impl;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.BikeFavoriteGroupDao;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.BikeFavoriteGroupDao_Impl;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.BikeSearchHisDao;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.BikeSearchHisDao_Impl;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusRoutesDownloadDao;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusRoutesDownloadDao_Impl;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusSearchHisDao;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusSearchHisDao_Impl;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusSearchTimesHisDao;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusSearchTimesHisDao_Impl;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusStopDao;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusStopDao_Impl;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusStopDownloadDao;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusStopDownloadDao_Impl;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusStopSearchHisDao;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusStopSearchHisDao_Impl;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTableDao;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTableDao_Impl;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteBusDao;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteBusDao_Impl;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteGroupDao;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteGroupDao_Impl;
import tms.tw.governmentcase.taipeitranwell.room.cctv_table.CctvFavoriteDao;
import tms.tw.governmentcase.taipeitranwell.room.cctv_table.CctvFavoriteDao_Impl;
import tms.tw.governmentcase.taipeitranwell.room.cctv_table.CctvFavoriteGroupDao;
import tms.tw.governmentcase.taipeitranwell.room.cctv_table.CctvFavoriteGroupDao_Impl;
import tms.tw.governmentcase.taipeitranwell.room.setting_table.SystemSettingDao;
import tms.tw.governmentcase.taipeitranwell.room.setting_table.SystemSettingDao_Impl;
import tms.tw.governmentcase.taipeitranwell.room.transit.TransitSearchHisDao;
import tms.tw.governmentcase.taipeitranwell.room.transit.TransitSearchHisDao_Impl;
import tms.tw.governmentcase.taipeitranwell.room.transit.TransitSearchTimesHisDao;
import tms.tw.governmentcase.taipeitranwell.room.transit.TransitSearchTimesHisDao_Impl;
import tms.tw.governmentcase.taipeitranwell.room.vi_table.VIFavoriteBusDao;
import tms.tw.governmentcase.taipeitranwell.room.vi_table.VIFavoriteBusDao_Impl;
import tms.tw.governmentcase.taipeitranwell.room.vi_table.VIFavoriteGroupDao;
import tms.tw.governmentcase.taipeitranwell.room.vi_table.VIFavoriteGroupDao_Impl;

/**
 * Concrete database for the AppDatabase contract. Room instantiates it and calls createOpenHelper
 * and createInvalidationTracker during initialisation, before any DAO getter is used. The
 * unchecked and deprecation warnings it suppresses come from raw callback lists and older Room
 * APIs used below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO getter caches its DAO in one of these twenty-three fields. Each starts null and is
  // assigned once, inside synchronized(this), by its getter. volatile lets the unlocked first read
  // in a getter see an instance that another thread has fully built and published.
  private volatile AppDemoTableDao _appDemoTableDao;

  private volatile SystemSettingDao _systemSettingDao;

  private volatile BusTableDao _busTableDao;

  private volatile FavoriteBusDao _favoriteBusDao;

  private volatile FavoriteGroupDao _favoriteGroupDao;

  private volatile VIFavoriteBusDao _vIFavoriteBusDao;

  private volatile VIFavoriteGroupDao _vIFavoriteGroupDao;

  private volatile BusSearchHisDao _busSearchHisDao;

  private volatile BusStopDao _busStopDao;

  private volatile BusStopDownloadDao _busStopDownloadDao;

  private volatile BusRoutesDownloadDao _busRoutesDownloadDao;

  private volatile BusStopSearchHisDao _busStopSearchHisDao;

  private volatile BusSearchTimesHisDao _busSearchTimesHisDao;

  private volatile BikeSearchHisDao _bikeSearchHisDao;

  private volatile BikeFavoriteDao _bikeFavoriteDao;

  private volatile BikeFavoriteGroupDao _bikeFavoriteGroupDao;

  // The Bike2 fields pair with the bike_2_ tables, which repeat the bike_ table layouts in
  // separate storage, so the two sets of DAOs never see each other's rows.
  private volatile Bike2SearchHisDao _bike2SearchHisDao;

  private volatile Bike2FavoriteDao _bike2FavoriteDao;

  private volatile Bike2FavoriteGroupDao _bike2FavoriteGroupDao;

  private volatile TransitSearchHisDao _transitSearchHisDao;

  private volatile TransitSearchTimesHisDao _transitSearchTimesHisDao;

  private volatile CctvFavoriteGroupDao _cctvFavoriteGroupDao;

  private volatile CctvFavoriteDao _cctvFavoriteDao;

  // Builds the SQLite helper that Room opens on first access. Nothing touches the file here; the
  // callback below runs when a connection is first requested. The returned helper is then owned by
  // RoomDatabase, which supplies it to clearAllTables and the DAOs through getOpenHelper.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 5 is the schema version handed to SQLite. A new file runs createAllTables and then onCreate.
    // A file at a lower version runs the migrations registered on the builder, or dropAllTables
    // plus createAllTables when destructive fallback applies. onValidateSchema then checks the
    // outcome either way.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      // Runs only when the file has no tables yet, or after dropAllTables during a destructive
      // migration. IF NOT EXISTS keeps a repeated run from failing on tables already present.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT makes SQLite record the highest _id issued in sqlite_sequence, so an id is
        // never reused after its row is deleted. For example, after ids 1 to 3 are removed, the
        // next insert still gets 4.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_demo_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sample_content` TEXT, `sample_title` TEXT)");
        // routeId is the sole key, so two rows for the same route cannot coexist. An insert with
        // an existing routeId fails, or replaces the row, depending on the conflict strategy the
        // DAO uses. city is the only other NOT NULL column, so every other description field may
        // be empty.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bus_table` (`routeId` TEXT NOT NULL, `routeName` TEXT, `routeNameEn` TEXT, `departure` TEXT, `destination` TEXT, `departureEn` TEXT, `destinationEn` TEXT, `routeType` TEXT, `city` INTEGER NOT NULL, PRIMARY KEY(`routeId`))");
        // Composite key: a row is unique per group, route, direction and stop. Every column is NOT
        // NULL, so a favorite cannot be stored without a direction, stop name or stop id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_bus` (`groupId` INTEGER NOT NULL, `routeId` TEXT NOT NULL, `direction` TEXT NOT NULL, `stopName` TEXT NOT NULL, `stopId` TEXT NOT NULL, PRIMARY KEY(`groupId`, `routeId`, `direction`, `stopName`, `stopId`))");
        // Group ids come from _id. No table in this schema declares a FOREIGN KEY, so deleting a
        // group row leaves untouched any rows elsewhere that still hold that number in a groupId
        // column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bus_favorite_group` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupName` TEXT)");
        // Adds a nullable searchTime to the bus_table layout and keeps routeId as the only key. A
        // route therefore has at most one history row, and a repeated search must overwrite that
        // row rather than add a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bus_search_his` (`routeId` TEXT NOT NULL, `routeName` TEXT, `routeNameEn` TEXT, `departure` TEXT, `destination` TEXT, `departureEn` TEXT, `destinationEn` TEXT, `routeType` TEXT, `city` INTEGER NOT NULL, `searchTime` INTEGER, PRIMARY KEY(`routeId`))");
        // Uniqueness rests on _id alone. The same start stop, end stop and route can appear in
        // several rows, even within one group. Apart from _id, only groupId is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vi_bus_favorite_bus` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupId` INTEGER NOT NULL, `startStopName` TEXT, `startStopId` TEXT, `endStopName` TEXT, `endStopId` TEXT, `routeId` TEXT, `routeName` TEXT)");
        // Same two-column layout as bus_favorite_group, bike_favorite_group and the other group
        // tables, kept as separate storage with its own id sequence.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vi_bus_favorite_group` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupName` TEXT)");
        // Every descriptive column here is nullable, stopID included. seq INTEGER NOT NULL is the
        // one required value besides _id, so inserted rows must always carry a sequence number.
        // The same stop served by two routes is stored as two rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BusStop` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `city` TEXT, `stopID` TEXT, `stopName` TEXT, `stopNameEn` TEXT, `routeID` TEXT, `routeName` TEXT, `routeNameEn` TEXT, `departure` TEXT, `destination` TEXT, `departureEn` TEXT, `destinationEn` TEXT, `status` TEXT, `stopLocationID` TEXT, `routeType` TEXT, `seq` INTEGER NOT NULL)");
        // Keyed by the downloadTime text. Two download records with the same downloadTime string
        // collide, while strings that differ in any character, even if they mean the same moment,
        // are kept apart.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BusStopDownload` (`downloadTime` TEXT NOT NULL, `filePath` TEXT, `status` TEXT, PRIMARY KEY(`downloadTime`))");
        // Composite key (stopName, searchTime). Searching the stop "A" at times 100 and 200 stores
        // two rows, while two searches of "A" both at 100 collide on the key. Both columns are NOT
        // NULL, unlike searchTime in the other history tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bus_stop_search_his` (`stopName` TEXT NOT NULL, `searchTime` INTEGER NOT NULL, PRIMARY KEY(`stopName`, `searchTime`))");
        // Like bus_search_his plus a nullable count, with city nullable here although it is NOT
        // NULL in bus_table and bus_search_his. Data copied between these tables can therefore
        // carry a null city in this direction only.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bus_search_times_his` (`routeId` TEXT NOT NULL, `routeName` TEXT, `routeNameEn` TEXT, `departure` TEXT, `destination` TEXT, `departureEn` TEXT, `destinationEn` TEXT, `routeType` TEXT, `city` INTEGER, `searchTime` INTEGER, `count` INTEGER, PRIMARY KEY(`routeId`))");
        // Coordinates, capacity and availBike are stored as TEXT. An ORDER BY on them in SQL
        // compares strings, so "10" sorts before "9" unless a query casts the value first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bike_search_his` (`stationID` TEXT NOT NULL, `stationName` TEXT, `address` TEXT, `capacity` TEXT, `availBike` TEXT, `lng` TEXT, `lat` TEXT, `distance` TEXT, `status` TEXT, `status_desc` TEXT, `searchTime` INTEGER, PRIMARY KEY(`stationID`))");
        // Column-for-column the same as bike_search_his, as a separate table. Each station can
        // still have only one row per table, since stationID is the key in both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bike_2_search_his` (`stationID` TEXT NOT NULL, `stationName` TEXT, `address` TEXT, `capacity` TEXT, `availBike` TEXT, `lng` TEXT, `lat` TEXT, `distance` TEXT, `status` TEXT, `status_desc` TEXT, `searchTime` INTEGER, PRIMARY KEY(`stationID`))");
        // stationID and groupId are NOT NULL while the name, address and coordinates may be null.
        // Uniqueness rests on _id, so nothing at the schema level limits how many rows hold one
        // stationID.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bike_favorite` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stationID` TEXT NOT NULL, `stationName` TEXT, `address` TEXT, `lng` TEXT, `lat` TEXT, `groupId` INTEGER NOT NULL)");
        // Mirrors bike_favorite exactly; the two tables are cleared and validated independently.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bike_2_favorite` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stationID` TEXT NOT NULL, `stationName` TEXT, `address` TEXT, `lng` TEXT, `lat` TEXT, `groupId` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bike_favorite_group` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupName` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bike_2_favorite_group` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupName` TEXT)");
        // _id is a NOT NULL primary key without AUTOINCREMENT, so a row takes whatever id the
        // caller writes, and writing an existing id conflicts with that row. All seven flag
        // columns are NOT NULL INTEGER, so an insert must supply each one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `system_setting` (`_id` INTEGER NOT NULL, `msg` INTEGER NOT NULL, `mrt` INTEGER NOT NULL, `bus` INTEGER NOT NULL, `rail` INTEGER NOT NULL, `transit` INTEGER NOT NULL, `bike` INTEGER NOT NULL, `isNeedInheritFav` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // Same layout and key rule as BusStopDownload, held in a table of its own.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bus_routes_download_table` (`downloadTime` TEXT NOT NULL, `filePath` TEXT, `status` TEXT, PRIMARY KEY(`downloadTime`))");
        // The search text itself is the key, so the same text searched twice maps to one row whose
        // lat, lon and searchTime can be overwritten. lat and lon are TEXT like the bike
        // coordinates.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `transit_search_his` (`content` TEXT NOT NULL, `lat` TEXT, `lon` TEXT, `searchTime` INTEGER, PRIMARY KEY(`content`))");
        // Adds a nullable count to the transit_search_his layout and keeps content as the only
        // key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `transit_search_times_his` (`content` TEXT NOT NULL, `lat` TEXT, `lon` TEXT, `searchTime` INTEGER, `count` INTEGER, PRIMARY KEY(`content`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cctv_favorite_group` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupName` TEXT)");
        // Only _id and groupId are required. cctvId may be null, so rows cannot be told apart by
        // camera id at the schema level.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cctv_favorite` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cctvId` TEXT, `cctvName` TEXT, `videoStreamURL` TEXT, `videoPreviewImgUrl` TEXT, `groupId` INTEGER NOT NULL)");
        // Room's own bookkeeping table, which no DAO reads. INSERT OR REPLACE keeps one row at the
        // fixed id, however often this block runs. The hash string it stores must equal the first
        // hash string passed to RoomOpenHelper below, which is compared with the stored value on
        // later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b59e450738f3c549b203cc49af06ba4a')");
      }

      // Used by destructive migration, just before createAllTables rebuilds the schema. Every row
      // in these tables is lost. room_master_table is not dropped here because createAllTables
      // rewrites its single row anyway.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `app_demo_table`");
        _db.execSQL("DROP TABLE IF EXISTS `bus_table`");
        _db.execSQL("DROP TABLE IF EXISTS `favorite_bus`");
        _db.execSQL("DROP TABLE IF EXISTS `bus_favorite_group`");
        _db.execSQL("DROP TABLE IF EXISTS `bus_search_his`");
        _db.execSQL("DROP TABLE IF EXISTS `vi_bus_favorite_bus`");
        _db.execSQL("DROP TABLE IF EXISTS `vi_bus_favorite_group`");
        _db.execSQL("DROP TABLE IF EXISTS `BusStop`");
        _db.execSQL("DROP TABLE IF EXISTS `BusStopDownload`");
        _db.execSQL("DROP TABLE IF EXISTS `bus_stop_search_his`");
        _db.execSQL("DROP TABLE IF EXISTS `bus_search_times_his`");
        _db.execSQL("DROP TABLE IF EXISTS `bike_search_his`");
        _db.execSQL("DROP TABLE IF EXISTS `bike_2_search_his`");
        _db.execSQL("DROP TABLE IF EXISTS `bike_favorite`");
        _db.execSQL("DROP TABLE IF EXISTS `bike_2_favorite`");
        _db.execSQL("DROP TABLE IF EXISTS `bike_favorite_group`");
        _db.execSQL("DROP TABLE IF EXISTS `bike_2_favorite_group`");
        _db.execSQL("DROP TABLE IF EXISTS `system_setting`");
        _db.execSQL("DROP TABLE IF EXISTS `bus_routes_download_table`");
        _db.execSQL("DROP TABLE IF EXISTS `transit_search_his`");
        _db.execSQL("DROP TABLE IF EXISTS `transit_search_times_his`");
        _db.execSQL("DROP TABLE IF EXISTS `cctv_favorite_group`");
        _db.execSQL("DROP TABLE IF EXISTS `cctv_favorite`");
        // mCallbacks stays null when the builder registered no callbacks, hence the check. The
        // index loop calls each callback in registration order after all tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Fires only after createAllTables has built a brand-new file, not on later opens. Callbacks
      // registered on the builder can seed rows here, because every table already exists at this
      // point.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation, migration and validation have finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the tracker starts and before callbacks run. Anything they
        // trigger that reads mDatabase then sees this open connection rather than null.
        mDatabase = _db;
        // Sets up invalidation tracking on this connection, so queries that observe the listed
        // tables are told when writes change them.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations. DBUtil.dropFtsSyncTriggers removes the FTS content-sync triggers
      // Room installs; this schema declares no FTS tables, as the empty shadow-table map in
      // createInvalidationTracker also shows.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the tables in the same order as createAllTables and returns at the first mismatch,
      // so a failure names one table even if several differ. RoomOpenHelper runs this after
      // creation or migration, and a false result makes it throw with the message built below.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity equals the column count, 3 here. Each table below sizes its map the
        // same way, for example 16 for BusStop.
        final HashMap<String, TableInfo.Column> _columnsAppDemoTable = new HashMap<String, TableInfo.Column>(3);
        // The Column arguments are name, declared type, not-null flag, primary-key position and
        // default value. Position 0 means the column is outside the key; 1 and up give its place
        // in the key. _id is position 1 of a one-column key.
        _columnsAppDemoTable.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDemoTable.put("sample_content", new TableInfo.Column("sample_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDemoTable.put("sample_title", new TableInfo.Column("sample_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because no table here declares foreign keys or indices. TableInfo
        // equality compares these sets along with the columns.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppDemoTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppDemoTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppDemoTable = new TableInfo("app_demo_table", _columnsAppDemoTable, _foreignKeysAppDemoTable, _indicesAppDemoTable);
        final TableInfo _existingAppDemoTable = TableInfo.read(_db, "app_demo_table");
        // The message names the table, then the entity class in parentheses, then prints the
        // expected and found layouts for comparison.
        if (! _infoAppDemoTable.equals(_existingAppDemoTable)) {
          return new RoomOpenHelper.ValidationResult(false, "app_demo_table(tms.tw.governmentcase.taipeitranwell.room.app_demo_table.AppDemoTable).\n"
                  + " Expected:\n" + _infoAppDemoTable + "\n"
                  + " Found:\n" + _existingAppDemoTable);
        }
        // Validates bus_table. routeId is key position 1 and NOT NULL, and all other text columns
        // are nullable.
        final HashMap<String, TableInfo.Column> _columnsAllBusRoutesTable = new HashMap<String, TableInfo.Column>(9);
        _columnsAllBusRoutesTable.put("routeId", new TableInfo.Column("routeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllBusRoutesTable.put("routeName", new TableInfo.Column("routeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllBusRoutesTable.put("routeNameEn", new TableInfo.Column("routeNameEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllBusRoutesTable.put("departure", new TableInfo.Column("departure", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllBusRoutesTable.put("destination", new TableInfo.Column("destination", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllBusRoutesTable.put("departureEn", new TableInfo.Column("departureEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllBusRoutesTable.put("destinationEn", new TableInfo.Column("destinationEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllBusRoutesTable.put("routeType", new TableInfo.Column("routeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // city is not-null here, matching INTEGER NOT NULL in the CREATE statement for
        // bus_table.
        _columnsAllBusRoutesTable.put("city", new TableInfo.Column("city", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAllBusRoutesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAllBusRoutesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAllBusRoutesTable = new TableInfo("bus_table", _columnsAllBusRoutesTable, _foreignKeysAllBusRoutesTable, _indicesAllBusRoutesTable);
        final TableInfo _existingAllBusRoutesTable = TableInfo.read(_db, "bus_table");
        if (! _infoAllBusRoutesTable.equals(_existingAllBusRoutesTable)) {
          return new RoomOpenHelper.ValidationResult(false, "bus_table(tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTable).\n"
                  + " Expected:\n" + _infoAllBusRoutesTable + "\n"
                  + " Found:\n" + _existingAllBusRoutesTable);
        }
        // Primary key positions 1 to 5 give the key (groupId, routeId, direction, stopName, stopId),
        // in the same order as the PRIMARY KEY clause of the CREATE statement. The same route and
        // stop in groups 1 and 2 are two separate rows.
        final HashMap<String, TableInfo.Column> _columnsBusFavoriteBus = new HashMap<String, TableInfo.Column>(5);
        _columnsBusFavoriteBus.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusFavoriteBus.put("routeId", new TableInfo.Column("routeId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusFavoriteBus.put("direction", new TableInfo.Column("direction", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusFavoriteBus.put("stopName", new TableInfo.Column("stopName", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusFavoriteBus.put("stopId", new TableInfo.Column("stopId", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBusFavoriteBus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBusFavoriteBus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBusFavoriteBus = new TableInfo("favorite_bus", _columnsBusFavoriteBus, _foreignKeysBusFavoriteBus, _indicesBusFavoriteBus);
        final TableInfo _existingBusFavoriteBus = TableInfo.read(_db, "favorite_bus");
        if (! _infoBusFavoriteBus.equals(_existingBusFavoriteBus)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite_bus(tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteBus).\n"
                  + " Expected:\n" + _infoBusFavoriteBus + "\n"
                  + " Found:\n" + _existingBusFavoriteBus);
        }
        // Validates bus_favorite_group: _id is the one-column key, groupName nullable.
        final HashMap<String, TableInfo.Column> _columnsBusFavoriteGroup = new HashMap<String, TableInfo.Column>(2);
        _columnsBusFavoriteGroup.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusFavoriteGroup.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBusFavoriteGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBusFavoriteGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBusFavoriteGroup = new TableInfo("bus_favorite_group", _columnsBusFavoriteGroup, _foreignKeysBusFavoriteGroup, _indicesBusFavoriteGroup);
        final TableInfo _existingBusFavoriteGroup = TableInfo.read(_db, "bus_favorite_group");
        if (! _infoBusFavoriteGroup.equals(_existingBusFavoriteGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "bus_favorite_group(tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteGroup).\n"
                  + " Expected:\n" + _infoBusFavoriteGroup + "\n"
                  + " Found:\n" + _existingBusFavoriteGroup);
        }
        // Validates bus_search_his. city is not-null here, unlike the same column in
        // bus_search_times_his further down. searchTime stays nullable.
        final HashMap<String, TableInfo.Column> _columnsBusSearchHis = new HashMap<String, TableInfo.Column>(10);
        _columnsBusSearchHis.put("routeId", new TableInfo.Column("routeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusSearchHis.put("routeName", new TableInfo.Column("routeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusSearchHis.put("routeNameEn", new TableInfo.Column("routeNameEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusSearchHis.put("departure", new TableInfo.Column("departure", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusSearchHis.put("destination", new TableInfo.Column("destination", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusSearchHis.put("departureEn", new TableInfo.Column("departureEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusSearchHis.put("destinationEn", new TableInfo.Column("destinationEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusSearchHis.put("routeType", new TableInfo.Column("routeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusSearchHis.put("city", new TableInfo.Column("city", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusSearchHis.put("searchTime", new TableInfo.Column("searchTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBusSearchHis = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBusSearchHis = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBusSearchHis = new TableInfo("bus_search_his", _columnsBusSearchHis, _foreignKeysBusSearchHis, _indicesBusSearchHis);
        final TableInfo _existingBusSearchHis = TableInfo.read(_db, "bus_search_his");
        if (! _infoBusSearchHis.equals(_existingBusSearchHis)) {
          return new RoomOpenHelper.ValidationResult(false, "bus_search_his(tms.tw.governmentcase.taipeitranwell.room.bus_table.BusSearchHis).\n"
                  + " Expected:\n" + _infoBusSearchHis + "\n"
                  + " Found:\n" + _existingBusSearchHis);
        }
        // Validates vi_bus_favorite_bus. groupId is NOT NULL but is not part of the key, which is
        // _id alone at position 1.
        final HashMap<String, TableInfo.Column> _columnsViBusFavoriteBus = new HashMap<String, TableInfo.Column>(8);
        _columnsViBusFavoriteBus.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViBusFavoriteBus.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViBusFavoriteBus.put("startStopName", new TableInfo.Column("startStopName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViBusFavoriteBus.put("startStopId", new TableInfo.Column("startStopId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViBusFavoriteBus.put("endStopName", new TableInfo.Column("endStopName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViBusFavoriteBus.put("endStopId", new TableInfo.Column("endStopId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViBusFavoriteBus.put("routeId", new TableInfo.Column("routeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViBusFavoriteBus.put("routeName", new TableInfo.Column("routeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysViBusFavoriteBus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesViBusFavoriteBus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoViBusFavoriteBus = new TableInfo("vi_bus_favorite_bus", _columnsViBusFavoriteBus, _foreignKeysViBusFavoriteBus, _indicesViBusFavoriteBus);
        final TableInfo _existingViBusFavoriteBus = TableInfo.read(_db, "vi_bus_favorite_bus");
        if (! _infoViBusFavoriteBus.equals(_existingViBusFavoriteBus)) {
          return new RoomOpenHelper.ValidationResult(false, "vi_bus_favorite_bus(tms.tw.governmentcase.taipeitranwell.room.vi_table.VIFavoriteBus).\n"
                  + " Expected:\n" + _infoViBusFavoriteBus + "\n"
                  + " Found:\n" + _existingViBusFavoriteBus);
        }
        // Validates vi_bus_favorite_group with the same two-column shape as the other group
        // tables.
        final HashMap<String, TableInfo.Column> _columnsViBusFavoriteGroup = new HashMap<String, TableInfo.Column>(2);
        _columnsViBusFavoriteGroup.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViBusFavoriteGroup.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysViBusFavoriteGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesViBusFavoriteGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoViBusFavoriteGroup = new TableInfo("vi_bus_favorite_group", _columnsViBusFavoriteGroup, _foreignKeysViBusFavoriteGroup, _indicesViBusFavoriteGroup);
        final TableInfo _existingViBusFavoriteGroup = TableInfo.read(_db, "vi_bus_favorite_group");
        if (! _infoViBusFavoriteGroup.equals(_existingViBusFavoriteGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "vi_bus_favorite_group(tms.tw.governmentcase.taipeitranwell.room.vi_table.VIFavoriteGroup).\n"
                  + " Expected:\n" + _infoViBusFavoriteGroup + "\n"
                  + " Found:\n" + _existingViBusFavoriteGroup);
        }
        // Validates BusStop's sixteen columns. seq is the only one besides _id flagged not-null.
        final HashMap<String, TableInfo.Column> _columnsBusStopTable = new HashMap<String, TableInfo.Column>(16);
        _columnsBusStopTable.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusStopTable.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusStopTable.put("stopID", new TableInfo.Column("stopID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusStopTable.put("stopName", new TableInfo.Column("stopName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusStopTable.put("stopNameEn", new TableInfo.Column("stopNameEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusStopTable.put("routeID", new TableInfo.Column("routeID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusStopTable.put("routeName", new TableInfo.Column("routeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusStopTable.put("routeNameEn", new TableInfo.Column("routeNameEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusStopTable.put("departure", new TableInfo.Column("departure", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusStopTable.put("destination", new TableInfo.Column("destination", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusStopTable.put("departureEn", new TableInfo.Column("departureEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusStopTable.put("destinationEn", new TableInfo.Column("destinationEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusStopTable.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusStopTable.put("stopLocationID", new TableInfo.Column("stopLocationID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusStopTable.put("routeType", new TableInfo.Column("routeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // seq's not-null flag must match the NOT NULL in the CREATE statement. If either changes
        // alone, every open of an existing file fails validation.
        _columnsBusStopTable.put("seq", new TableInfo.Column("seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBusStopTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBusStopTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBusStopTable = new TableInfo("BusStop", _columnsBusStopTable, _foreignKeysBusStopTable, _indicesBusStopTable);
        final TableInfo _existingBusStopTable = TableInfo.read(_db, "BusStop");
        if (! _infoBusStopTable.equals(_existingBusStopTable)) {
          return new RoomOpenHelper.ValidationResult(false, "BusStop(tms.tw.governmentcase.taipeitranwell.room.bus_table.BusStop).\n"
                  + " Expected:\n" + _infoBusStopTable + "\n"
                  + " Found:\n" + _existingBusStopTable);
        }
        // Validates BusStopDownload with downloadTime as the single text key.
        final HashMap<String, TableInfo.Column> _columnsBusStopDownloadTable = new HashMap<String, TableInfo.Column>(3);
        _columnsBusStopDownloadTable.put("downloadTime", new TableInfo.Column("downloadTime", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusStopDownloadTable.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusStopDownloadTable.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBusStopDownloadTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBusStopDownloadTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBusStopDownloadTable = new TableInfo("BusStopDownload", _columnsBusStopDownloadTable, _foreignKeysBusStopDownloadTable, _indicesBusStopDownloadTable);
        final TableInfo _existingBusStopDownloadTable = TableInfo.read(_db, "BusStopDownload");
        if (! _infoBusStopDownloadTable.equals(_existingBusStopDownloadTable)) {
          return new RoomOpenHelper.ValidationResult(false, "BusStopDownload(tms.tw.governmentcase.taipeitranwell.room.bus_table.BusStopDownload).\n"
                  + " Expected:\n" + _infoBusStopDownloadTable + "\n"
                  + " Found:\n" + _existingBusStopDownloadTable);
        }
        // Validates bus_stop_search_his. stopName is key position 1 and searchTime position 2,
        // matching the PRIMARY KEY order in the CREATE statement. Swapping the two positions would
        // fail validation against existing files.
        final HashMap<String, TableInfo.Column> _columnsBusStopSearchHis = new HashMap<String, TableInfo.Column>(2);
        _columnsBusStopSearchHis.put("stopName", new TableInfo.Column("stopName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusStopSearchHis.put("searchTime", new TableInfo.Column("searchTime", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBusStopSearchHis = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBusStopSearchHis = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBusStopSearchHis = new TableInfo("bus_stop_search_his", _columnsBusStopSearchHis, _foreignKeysBusStopSearchHis, _indicesBusStopSearchHis);
        final TableInfo _existingBusStopSearchHis = TableInfo.read(_db, "bus_stop_search_his");
        if (! _infoBusStopSearchHis.equals(_existingBusStopSearchHis)) {
          return new RoomOpenHelper.ValidationResult(false, "bus_stop_search_his(tms.tw.governmentcase.taipeitranwell.room.bus_table.BusStopSearchHis).\n"
                  + " Expected:\n" + _infoBusStopSearchHis + "\n"
                  + " Found:\n" + _existingBusStopSearchHis);
        }
        // Validates bus_search_times_his. routeId is the only key column; every other column,
        // count included, is nullable.
        final HashMap<String, TableInfo.Column> _columnsBusSearchTimesHis = new HashMap<String, TableInfo.Column>(11);
        _columnsBusSearchTimesHis.put("routeId", new TableInfo.Column("routeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusSearchTimesHis.put("routeName", new TableInfo.Column("routeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusSearchTimesHis.put("routeNameEn", new TableInfo.Column("routeNameEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusSearchTimesHis.put("departure", new TableInfo.Column("departure", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusSearchTimesHis.put("destination", new TableInfo.Column("destination", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusSearchTimesHis.put("departureEn", new TableInfo.Column("departureEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusSearchTimesHis.put("destinationEn", new TableInfo.Column("destinationEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusSearchTimesHis.put("routeType", new TableInfo.Column("routeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // city is nullable in this table only. It has to stay consistent with the plain INTEGER
        // column, without NOT NULL, in the CREATE statement for bus_search_times_his.
        _columnsBusSearchTimesHis.put("city", new TableInfo.Column("city", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusSearchTimesHis.put("searchTime", new TableInfo.Column("searchTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusSearchTimesHis.put("count", new TableInfo.Column("count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBusSearchTimesHis = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBusSearchTimesHis = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBusSearchTimesHis = new TableInfo("bus_search_times_his", _columnsBusSearchTimesHis, _foreignKeysBusSearchTimesHis, _indicesBusSearchTimesHis);
        final TableInfo _existingBusSearchTimesHis = TableInfo.read(_db, "bus_search_times_his");
        if (! _infoBusSearchTimesHis.equals(_existingBusSearchTimesHis)) {
          return new RoomOpenHelper.ValidationResult(false, "bus_search_times_his(tms.tw.governmentcase.taipeitranwell.room.bus_table.BusSearchTimesHis).\n"
                  + " Expected:\n" + _infoBusSearchTimesHis + "\n"
                  + " Found:\n" + _existingBusSearchTimesHis);
        }
        // Validates bike_search_his: stationID key, ten nullable columns.
        final HashMap<String, TableInfo.Column> _columnsBikeSearchHis = new HashMap<String, TableInfo.Column>(11);
        _columnsBikeSearchHis.put("stationID", new TableInfo.Column("stationID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBikeSearchHis.put("stationName", new TableInfo.Column("stationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBikeSearchHis.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBikeSearchHis.put("capacity", new TableInfo.Column("capacity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBikeSearchHis.put("availBike", new TableInfo.Column("availBike", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBikeSearchHis.put("lng", new TableInfo.Column("lng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBikeSearchHis.put("lat", new TableInfo.Column("lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBikeSearchHis.put("distance", new TableInfo.Column("distance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBikeSearchHis.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBikeSearchHis.put("status_desc", new TableInfo.Column("status_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBikeSearchHis.put("searchTime", new TableInfo.Column("searchTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBikeSearchHis = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBikeSearchHis = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBikeSearchHis = new TableInfo("bike_search_his", _columnsBikeSearchHis, _foreignKeysBikeSearchHis, _indicesBikeSearchHis);
        final TableInfo _existingBikeSearchHis = TableInfo.read(_db, "bike_search_his");
        if (! _infoBikeSearchHis.equals(_existingBikeSearchHis)) {
          return new RoomOpenHelper.ValidationResult(false, "bike_search_his(tms.tw.governmentcase.taipeitranwell.room.bike_table.BikeSearchHis).\n"
                  + " Expected:\n" + _infoBikeSearchHis + "\n"
                  + " Found:\n" + _existingBikeSearchHis);
        }
        // Validates bike_2_search_his with exactly the same column set as bike_search_his, under
        // its own table name.
        final HashMap<String, TableInfo.Column> _columnsBike2SearchHis = new HashMap<String, TableInfo.Column>(11);
        _columnsBike2SearchHis.put("stationID", new TableInfo.Column("stationID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBike2SearchHis.put("stationName", new TableInfo.Column("stationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBike2SearchHis.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBike2SearchHis.put("capacity", new TableInfo.Column("capacity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBike2SearchHis.put("availBike", new TableInfo.Column("availBike", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBike2SearchHis.put("lng", new TableInfo.Column("lng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBike2SearchHis.put("lat", new TableInfo.Column("lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBike2SearchHis.put("distance", new TableInfo.Column("distance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBike2SearchHis.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBike2SearchHis.put("status_desc", new TableInfo.Column("status_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBike2SearchHis.put("searchTime", new TableInfo.Column("searchTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBike2SearchHis = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBike2SearchHis = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBike2SearchHis = new TableInfo("bike_2_search_his", _columnsBike2SearchHis, _foreignKeysBike2SearchHis, _indicesBike2SearchHis);
        final TableInfo _existingBike2SearchHis = TableInfo.read(_db, "bike_2_search_his");
        if (! _infoBike2SearchHis.equals(_existingBike2SearchHis)) {
          return new RoomOpenHelper.ValidationResult(false, "bike_2_search_his(tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2SearchHis).\n"
                  + " Expected:\n" + _infoBike2SearchHis + "\n"
                  + " Found:\n" + _existingBike2SearchHis);
        }
        // Validates bike_favorite. stationID and groupId are not-null yet outside the key, whose
        // only column is _id.
        final HashMap<String, TableInfo.Column> _columnsBikeFavorite = new HashMap<String, TableInfo.Column>(7);
        _columnsBikeFavorite.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBikeFavorite.put("stationID", new TableInfo.Column("stationID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBikeFavorite.put("stationName", new TableInfo.Column("stationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBikeFavorite.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBikeFavorite.put("lng", new TableInfo.Column("lng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBikeFavorite.put("lat", new TableInfo.Column("lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBikeFavorite.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBikeFavorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBikeFavorite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBikeFavorite = new TableInfo("bike_favorite", _columnsBikeFavorite, _foreignKeysBikeFavorite, _indicesBikeFavorite);
        final TableInfo _existingBikeFavorite = TableInfo.read(_db, "bike_favorite");
        if (! _infoBikeFavorite.equals(_existingBikeFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "bike_favorite(tms.tw.governmentcase.taipeitranwell.room.bike_table.BikeFavorite).\n"
                  + " Expected:\n" + _infoBikeFavorite + "\n"
                  + " Found:\n" + _existingBikeFavorite);
        }
        // Validates bike_2_favorite with the same column rules as bike_favorite.
        final HashMap<String, TableInfo.Column> _columnsBike2Favorite = new HashMap<String, TableInfo.Column>(7);
        _columnsBike2Favorite.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBike2Favorite.put("stationID", new TableInfo.Column("stationID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBike2Favorite.put("stationName", new TableInfo.Column("stationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBike2Favorite.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBike2Favorite.put("lng", new TableInfo.Column("lng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBike2Favorite.put("lat", new TableInfo.Column("lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBike2Favorite.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBike2Favorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBike2Favorite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBike2Favorite = new TableInfo("bike_2_favorite", _columnsBike2Favorite, _foreignKeysBike2Favorite, _indicesBike2Favorite);
        final TableInfo _existingBike2Favorite = TableInfo.read(_db, "bike_2_favorite");
        if (! _infoBike2Favorite.equals(_existingBike2Favorite)) {
          return new RoomOpenHelper.ValidationResult(false, "bike_2_favorite(tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2Favorite).\n"
                  + " Expected:\n" + _infoBike2Favorite + "\n"
                  + " Found:\n" + _existingBike2Favorite);
        }
        // Validates bike_favorite_group.
        final HashMap<String, TableInfo.Column> _columnsBikeFavoriteGroup = new HashMap<String, TableInfo.Column>(2);
        _columnsBikeFavoriteGroup.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBikeFavoriteGroup.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBikeFavoriteGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBikeFavoriteGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBikeFavoriteGroup = new TableInfo("bike_favorite_group", _columnsBikeFavoriteGroup, _foreignKeysBikeFavoriteGroup, _indicesBikeFavoriteGroup);
        final TableInfo _existingBikeFavoriteGroup = TableInfo.read(_db, "bike_favorite_group");
        if (! _infoBikeFavoriteGroup.equals(_existingBikeFavoriteGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "bike_favorite_group(tms.tw.governmentcase.taipeitranwell.room.bike_table.BikeFavoriteGroup).\n"
                  + " Expected:\n" + _infoBikeFavoriteGroup + "\n"
                  + " Found:\n" + _existingBikeFavoriteGroup);
        }
        // Validates bike_2_favorite_group.
        final HashMap<String, TableInfo.Column> _columnsBike2FavoriteGroup = new HashMap<String, TableInfo.Column>(2);
        _columnsBike2FavoriteGroup.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBike2FavoriteGroup.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBike2FavoriteGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBike2FavoriteGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBike2FavoriteGroup = new TableInfo("bike_2_favorite_group", _columnsBike2FavoriteGroup, _foreignKeysBike2FavoriteGroup, _indicesBike2FavoriteGroup);
        final TableInfo _existingBike2FavoriteGroup = TableInfo.read(_db, "bike_2_favorite_group");
        if (! _infoBike2FavoriteGroup.equals(_existingBike2FavoriteGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "bike_2_favorite_group(tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2FavoriteGroup).\n"
                  + " Expected:\n" + _infoBike2FavoriteGroup + "\n"
                  + " Found:\n" + _existingBike2FavoriteGroup);
        }
        // Validates system_setting. All eight columns are not-null, and _id holds key position 1
        // without the autoincrement that the other _id tables have.
        final HashMap<String, TableInfo.Column> _columnsSystemSetting = new HashMap<String, TableInfo.Column>(8);
        _columnsSystemSetting.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemSetting.put("msg", new TableInfo.Column("msg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemSetting.put("mrt", new TableInfo.Column("mrt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemSetting.put("bus", new TableInfo.Column("bus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemSetting.put("rail", new TableInfo.Column("rail", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemSetting.put("transit", new TableInfo.Column("transit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemSetting.put("bike", new TableInfo.Column("bike", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemSetting.put("isNeedInheritFav", new TableInfo.Column("isNeedInheritFav", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSystemSetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSystemSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSystemSetting = new TableInfo("system_setting", _columnsSystemSetting, _foreignKeysSystemSetting, _indicesSystemSetting);
        final TableInfo _existingSystemSetting = TableInfo.read(_db, "system_setting");
        if (! _infoSystemSetting.equals(_existingSystemSetting)) {
          return new RoomOpenHelper.ValidationResult(false, "system_setting(tms.tw.governmentcase.taipeitranwell.room.setting_table.SystemSetting).\n"
                  + " Expected:\n" + _infoSystemSetting + "\n"
                  + " Found:\n" + _existingSystemSetting);
        }
        // Validates bus_routes_download_table, which has the same shape as BusStopDownload.
        final HashMap<String, TableInfo.Column> _columnsBusRoutesDownloadTable = new HashMap<String, TableInfo.Column>(3);
        _columnsBusRoutesDownloadTable.put("downloadTime", new TableInfo.Column("downloadTime", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusRoutesDownloadTable.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusRoutesDownloadTable.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBusRoutesDownloadTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBusRoutesDownloadTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBusRoutesDownloadTable = new TableInfo("bus_routes_download_table", _columnsBusRoutesDownloadTable, _foreignKeysBusRoutesDownloadTable, _indicesBusRoutesDownloadTable);
        final TableInfo _existingBusRoutesDownloadTable = TableInfo.read(_db, "bus_routes_download_table");
        if (! _infoBusRoutesDownloadTable.equals(_existingBusRoutesDownloadTable)) {
          return new RoomOpenHelper.ValidationResult(false, "bus_routes_download_table(tms.tw.governmentcase.taipeitranwell.room.bus_table.BusRoutesDownload).\n"
                  + " Expected:\n" + _infoBusRoutesDownloadTable + "\n"
                  + " Found:\n" + _existingBusRoutesDownloadTable);
        }
        // Validates transit_search_his with content as the text key.
        final HashMap<String, TableInfo.Column> _columnsTransitSearchHis = new HashMap<String, TableInfo.Column>(4);
        _columnsTransitSearchHis.put("content", new TableInfo.Column("content", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitSearchHis.put("lat", new TableInfo.Column("lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitSearchHis.put("lon", new TableInfo.Column("lon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitSearchHis.put("searchTime", new TableInfo.Column("searchTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransitSearchHis = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransitSearchHis = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransitSearchHis = new TableInfo("transit_search_his", _columnsTransitSearchHis, _foreignKeysTransitSearchHis, _indicesTransitSearchHis);
        final TableInfo _existingTransitSearchHis = TableInfo.read(_db, "transit_search_his");
        if (! _infoTransitSearchHis.equals(_existingTransitSearchHis)) {
          return new RoomOpenHelper.ValidationResult(false, "transit_search_his(tms.tw.governmentcase.taipeitranwell.room.transit.TransitSearchHis).\n"
                  + " Expected:\n" + _infoTransitSearchHis + "\n"
                  + " Found:\n" + _existingTransitSearchHis);
        }
        // Validates transit_search_times_his: the transit_search_his columns plus a nullable
        // count.
        final HashMap<String, TableInfo.Column> _columnsTransitSearchTimesHis = new HashMap<String, TableInfo.Column>(5);
        _columnsTransitSearchTimesHis.put("content", new TableInfo.Column("content", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitSearchTimesHis.put("lat", new TableInfo.Column("lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitSearchTimesHis.put("lon", new TableInfo.Column("lon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitSearchTimesHis.put("searchTime", new TableInfo.Column("searchTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitSearchTimesHis.put("count", new TableInfo.Column("count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransitSearchTimesHis = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransitSearchTimesHis = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransitSearchTimesHis = new TableInfo("transit_search_times_his", _columnsTransitSearchTimesHis, _foreignKeysTransitSearchTimesHis, _indicesTransitSearchTimesHis);
        final TableInfo _existingTransitSearchTimesHis = TableInfo.read(_db, "transit_search_times_his");
        if (! _infoTransitSearchTimesHis.equals(_existingTransitSearchTimesHis)) {
          return new RoomOpenHelper.ValidationResult(false, "transit_search_times_his(tms.tw.governmentcase.taipeitranwell.room.transit.TransitSearchTimesHis).\n"
                  + " Expected:\n" + _infoTransitSearchTimesHis + "\n"
                  + " Found:\n" + _existingTransitSearchTimesHis);
        }
        // Validates cctv_favorite_group.
        final HashMap<String, TableInfo.Column> _columnsCctvFavoriteGroup = new HashMap<String, TableInfo.Column>(2);
        _columnsCctvFavoriteGroup.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCctvFavoriteGroup.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCctvFavoriteGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCctvFavoriteGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCctvFavoriteGroup = new TableInfo("cctv_favorite_group", _columnsCctvFavoriteGroup, _foreignKeysCctvFavoriteGroup, _indicesCctvFavoriteGroup);
        final TableInfo _existingCctvFavoriteGroup = TableInfo.read(_db, "cctv_favorite_group");
        if (! _infoCctvFavoriteGroup.equals(_existingCctvFavoriteGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "cctv_favorite_group(tms.tw.governmentcase.taipeitranwell.room.cctv_table.CctvFavoriteGroup).\n"
                  + " Expected:\n" + _infoCctvFavoriteGroup + "\n"
                  + " Found:\n" + _existingCctvFavoriteGroup);
        }
        // Validates cctv_favorite. Only _id and groupId are not-null.
        final HashMap<String, TableInfo.Column> _columnsCctvFavorite = new HashMap<String, TableInfo.Column>(6);
        _columnsCctvFavorite.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCctvFavorite.put("cctvId", new TableInfo.Column("cctvId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCctvFavorite.put("cctvName", new TableInfo.Column("cctvName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCctvFavorite.put("videoStreamURL", new TableInfo.Column("videoStreamURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCctvFavorite.put("videoPreviewImgUrl", new TableInfo.Column("videoPreviewImgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCctvFavorite.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCctvFavorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCctvFavorite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCctvFavorite = new TableInfo("cctv_favorite", _columnsCctvFavorite, _foreignKeysCctvFavorite, _indicesCctvFavorite);
        final TableInfo _existingCctvFavorite = TableInfo.read(_db, "cctv_favorite");
        if (! _infoCctvFavorite.equals(_existingCctvFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "cctv_favorite(tms.tw.governmentcase.taipeitranwell.room.cctv_table.CctvFavorite).\n"
                  + " Expected:\n" + _infoCctvFavorite + "\n"
                  + " Found:\n" + _existingCctvFavorite);
        }
        // Reached only when all twenty-three tables match. The null message signals success to
        // RoomOpenHelper.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "b59e450738f3c549b203cc49af06ba4a", "0fe275eca68f158d15339ccd0fcd3388");
    // config.context and config.name come from the Room builder. A null name gives an in-memory
    // database when the framework SQLiteOpenHelper backs the factory. The callback built above is
    // what makes RoomOpenHelper's create, migrate and validate steps run.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory is whatever the builder was configured with, so the concrete helper type, and
    // how it opens the file, depend on that choice.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The table names given here are the only ones the tracker watches. A table added to
  // createAllTables but left out of this list would never notify observers of changes to it.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Left empty since no FTS tables exist to map to shadow content tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No database views are declared, so no view needs to be mapped to the tables it reads.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_demo_table","bus_table","favorite_bus","bus_favorite_group","bus_search_his","vi_bus_favorite_bus","vi_bus_favorite_group","BusStop","BusStopDownload","bus_stop_search_his","bus_search_times_his","bike_search_his","bike_2_search_his","bike_favorite","bike_2_favorite","bike_favorite_group","bike_2_favorite_group","system_setting","bus_routes_download_table","transit_search_his","transit_search_times_his","cctv_favorite_group","cctv_favorite");
  }

  // Deletes every row in all twenty-three tables while keeping the tables themselves, then shrinks
  // the file. Because of AUTOINCREMENT, the _id counters in sqlite_sequence are not reset, so new
  // ids continue after the old maximum.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, since the deletes
    // and VACUUM block until done.
    super.assertNotMainThread();
    // getWritableDatabase opens the file, and runs the create or migrate path first if that has
    // not yet happened.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction covers all twenty-three deletes. Delete order does not matter, because no
      // table declares foreign keys that could reject a delete.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `app_demo_table`");
      _db.execSQL("DELETE FROM `bus_table`");
      _db.execSQL("DELETE FROM `favorite_bus`");
      _db.execSQL("DELETE FROM `bus_favorite_group`");
      _db.execSQL("DELETE FROM `bus_search_his`");
      _db.execSQL("DELETE FROM `vi_bus_favorite_bus`");
      _db.execSQL("DELETE FROM `vi_bus_favorite_group`");
      _db.execSQL("DELETE FROM `BusStop`");
      _db.execSQL("DELETE FROM `BusStopDownload`");
      _db.execSQL("DELETE FROM `bus_stop_search_his`");
      _db.execSQL("DELETE FROM `bus_search_times_his`");
      _db.execSQL("DELETE FROM `bike_search_his`");
      _db.execSQL("DELETE FROM `bike_2_search_his`");
      _db.execSQL("DELETE FROM `bike_favorite`");
      _db.execSQL("DELETE FROM `bike_2_favorite`");
      _db.execSQL("DELETE FROM `bike_favorite_group`");
      _db.execSQL("DELETE FROM `bike_2_favorite_group`");
      _db.execSQL("DELETE FROM `system_setting`");
      _db.execSQL("DELETE FROM `bus_routes_download_table`");
      _db.execSQL("DELETE FROM `transit_search_his`");
      _db.execSQL("DELETE FROM `transit_search_times_his`");
      _db.execSQL("DELETE FROM `cctv_favorite_group`");
      _db.execSQL("DELETE FROM `cctv_favorite`");
      // Marked successful only after the last DELETE. If any statement throws, the flag is never
      // set and endTransaction rolls back every delete done so far.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back the transaction begun above, and also runs when a delete threw, so
      // the connection is never left inside it.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If the caller already holds an outer
      // transaction, the deletes join it and compaction is skipped rather than failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each of the twenty-three DAO interfaces to the converter classes its implementation asks
  // for. Room compares these with the converters given to the builder before DAOs are used.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AppDemoTableDao.class, AppDemoTableDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SystemSettingDao.class, SystemSettingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BusTableDao.class, BusTableDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteBusDao.class, FavoriteBusDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteGroupDao.class, FavoriteGroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VIFavoriteBusDao.class, VIFavoriteBusDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VIFavoriteGroupDao.class, VIFavoriteGroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BusSearchHisDao.class, BusSearchHisDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BusStopDao.class, BusStopDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BusStopDownloadDao.class, BusStopDownloadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BusRoutesDownloadDao.class, BusRoutesDownloadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BusStopSearchHisDao.class, BusStopSearchHisDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BusSearchTimesHisDao.class, BusSearchTimesHisDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BikeSearchHisDao.class, BikeSearchHisDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BikeFavoriteDao.class, BikeFavoriteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BikeFavoriteGroupDao.class, BikeFavoriteGroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(Bike2SearchHisDao.class, Bike2SearchHisDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(Bike2FavoriteDao.class, Bike2FavoriteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(Bike2FavoriteGroupDao.class, Bike2FavoriteGroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TransitSearchHisDao.class, TransitSearchHisDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TransitSearchTimesHisDao.class, TransitSearchTimesHisDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CctvFavoriteGroupDao.class, CctvFavoriteGroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CctvFavoriteDao.class, CctvFavoriteDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are declared, so Room has no spec classes to look for among the
  // builder's instances.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns no migrations, so upgrades from older versions rely solely on migrations added on the
  // builder or on destructive fallback.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  // Double-checked lazy creation. The unlocked volatile read returns the cached DAO once it
  // exists. Otherwise the lock on this serialises creation, and the second null check stops two
  // racing threads from each building an instance.
  @Override
  public AppDemoTableDao AppDemoTableDao() {
    if (_appDemoTableDao != null) {
      return _appDemoTableDao;
    } else {
      synchronized(this) {
        if(_appDemoTableDao == null) {
          // The implementation receives this database and reaches SQLite only through it, so it
          // uses the same helper, transactions and invalidation tracker.
          _appDemoTableDao = new AppDemoTableDao_Impl(this);
        }
        return _appDemoTableDao;
      }
    }
  }

  // Same lazy pattern. Every getter locks the same monitor, so first calls to different DAOs from
  // different threads briefly wait on each other; calls after that skip the lock.
  @Override
  public SystemSettingDao SystemSettingDao() {
    if (_systemSettingDao != null) {
      return _systemSettingDao;
    } else {
      synchronized(this) {
        if(_systemSettingDao == null) {
          _systemSettingDao = new SystemSettingDao_Impl(this);
        }
        return _systemSettingDao;
      }
    }
  }

  // Once assigned, the field is never reset, so every caller gets the same BusTableDao instance
  // for the life of this database object.
  @Override
  public BusTableDao BusTableDao() {
    if (_busTableDao != null) {
      return _busTableDao;
    } else {
      synchronized(this) {
        if(_busTableDao == null) {
          _busTableDao = new BusTableDao_Impl(this);
        }
        return _busTableDao;
      }
    }
  }

  // Follows the same create-once rule as the getters above; the returned object is never null.
  @Override
  public FavoriteBusDao FavoriteBusDao() {
    if (_favoriteBusDao != null) {
      return _favoriteBusDao;
    } else {
      synchronized(this) {
        if(_favoriteBusDao == null) {
          _favoriteBusDao = new FavoriteBusDao_Impl(this);
        }
        return _favoriteBusDao;
      }
    }
  }

  @Override
  public FavoriteGroupDao FavoriteGroupDao() {
    if (_favoriteGroupDao != null) {
      return _favoriteGroupDao;
    } else {
      synchronized(this) {
        if(_favoriteGroupDao == null) {
          _favoriteGroupDao = new FavoriteGroupDao_Impl(this);
        }
        return _favoriteGroupDao;
      }
    }
  }

  // Reads the volatile field once outside the lock; only the first call, or calls racing it, enter
  // the synchronized block.
  @Override
  public VIFavoriteBusDao VIFavoriteBusDao() {
    if (_vIFavoriteBusDao != null) {
      return _vIFavoriteBusDao;
    } else {
      synchronized(this) {
        if(_vIFavoriteBusDao == null) {
          _vIFavoriteBusDao = new VIFavoriteBusDao_Impl(this);
        }
        return _vIFavoriteBusDao;
      }
    }
  }

  @Override
  public VIFavoriteGroupDao VIFavoriteGroupDao() {
    if (_vIFavoriteGroupDao != null) {
      return _vIFavoriteGroupDao;
    } else {
      synchronized(this) {
        if(_vIFavoriteGroupDao == null) {
          _vIFavoriteGroupDao = new VIFavoriteGroupDao_Impl(this);
        }
        return _vIFavoriteGroupDao;
      }
    }
  }

  @Override
  public BusSearchHisDao BusSearchHisDao() {
    if (_busSearchHisDao != null) {
      return _busSearchHisDao;
    } else {
      synchronized(this) {
        if(_busSearchHisDao == null) {
          _busSearchHisDao = new BusSearchHisDao_Impl(this);
        }
        return _busSearchHisDao;
      }
    }
  }

  // Same pattern. Creating the implementation inside the lock keeps a half-built object from being
  // published to another thread.
  @Override
  public BusStopDao BusStopDao() {
    if (_busStopDao != null) {
      return _busStopDao;
    } else {
      synchronized(this) {
        if(_busStopDao == null) {
          _busStopDao = new BusStopDao_Impl(this);
        }
        return _busStopDao;
      }
    }
  }

  @Override
  public BusStopDownloadDao BusStopDownloadDao() {
    if (_busStopDownloadDao != null) {
      return _busStopDownloadDao;
    } else {
      synchronized(this) {
        if(_busStopDownloadDao == null) {
          _busStopDownloadDao = new BusStopDownloadDao_Impl(this);
        }
        return _busStopDownloadDao;
      }
    }
  }

  // Lazily creates the DAO bound to this instance and returns the same object on every later call.
  @Override
  public BusRoutesDownloadDao BusRoutesDownloadDao() {
    if (_busRoutesDownloadDao != null) {
      return _busRoutesDownloadDao;
    } else {
      synchronized(this) {
        if(_busRoutesDownloadDao == null) {
          _busRoutesDownloadDao = new BusRoutesDownloadDao_Impl(this);
        }
        return _busRoutesDownloadDao;
      }
    }
  }

  @Override
  public BusStopSearchHisDao BusStopSearchHisDao() {
    if (_busStopSearchHisDao != null) {
      return _busStopSearchHisDao;
    } else {
      synchronized(this) {
        if(_busStopSearchHisDao == null) {
          _busStopSearchHisDao = new BusStopSearchHisDao_Impl(this);
        }
        return _busStopSearchHisDao;
      }
    }
  }

  @Override
  public BusSearchTimesHisDao BusSearchTimesHisDao() {
    if (_busSearchTimesHisDao != null) {
      return _busSearchTimesHisDao;
    } else {
      synchronized(this) {
        if(_busSearchTimesHisDao == null) {
          _busSearchTimesHisDao = new BusSearchTimesHisDao_Impl(this);
        }
        return _busSearchTimesHisDao;
      }
    }
  }

  // Same double-checked creation, on the shared monitor this.
  @Override
  public BikeSearchHisDao BikeSearchHisDao() {
    if (_bikeSearchHisDao != null) {
      return _bikeSearchHisDao;
    } else {
      synchronized(this) {
        if(_bikeSearchHisDao == null) {
          _bikeSearchHisDao = new BikeSearchHisDao_Impl(this);
        }
        return _bikeSearchHisDao;
      }
    }
  }

  @Override
  public BikeFavoriteDao BikeFavoriteDao() {
    if (_bikeFavoriteDao != null) {
      return _bikeFavoriteDao;
    } else {
      synchronized(this) {
        if(_bikeFavoriteDao == null) {
          _bikeFavoriteDao = new BikeFavoriteDao_Impl(this);
        }
        return _bikeFavoriteDao;
      }
    }
  }

  @Override
  public BikeFavoriteGroupDao BikeFavoriteGroupDao() {
    if (_bikeFavoriteGroupDao != null) {
      return _bikeFavoriteGroupDao;
    } else {
      synchronized(this) {
        if(_bikeFavoriteGroupDao == null) {
          _bikeFavoriteGroupDao = new BikeFavoriteGroupDao_Impl(this);
        }
        return _bikeFavoriteGroupDao;
      }
    }
  }

  // Holds its own cached field, separate from the BikeSearchHisDao cache, even though the two
  // tables share one layout.
  @Override
  public Bike2SearchHisDao Bike2SearchHisDao() {
    if (_bike2SearchHisDao != null) {
      return _bike2SearchHisDao;
    } else {
      synchronized(this) {
        if(_bike2SearchHisDao == null) {
          _bike2SearchHisDao = new Bike2SearchHisDao_Impl(this);
        }
        return _bike2SearchHisDao;
      }
    }
  }

  @Override
  public Bike2FavoriteDao Bike2FavoriteDao() {
    if (_bike2FavoriteDao != null) {
      return _bike2FavoriteDao;
    } else {
      synchronized(this) {
        if(_bike2FavoriteDao == null) {
          _bike2FavoriteDao = new Bike2FavoriteDao_Impl(this);
        }
        return _bike2FavoriteDao;
      }
    }
  }

  @Override
  public Bike2FavoriteGroupDao Bike2FavoriteGroupDao() {
    if (_bike2FavoriteGroupDao != null) {
      return _bike2FavoriteGroupDao;
    } else {
      synchronized(this) {
        if(_bike2FavoriteGroupDao == null) {
          _bike2FavoriteGroupDao = new Bike2FavoriteGroupDao_Impl(this);
        }
        return _bike2FavoriteGroupDao;
      }
    }
  }

  // Same lazy, create-once behaviour as the other getters.
  @Override
  public TransitSearchHisDao TransitSearchHisDao() {
    if (_transitSearchHisDao != null) {
      return _transitSearchHisDao;
    } else {
      synchronized(this) {
        if(_transitSearchHisDao == null) {
          _transitSearchHisDao = new TransitSearchHisDao_Impl(this);
        }
        return _transitSearchHisDao;
      }
    }
  }

  @Override
  public TransitSearchTimesHisDao TransitSearchTimesHisDao() {
    if (_transitSearchTimesHisDao != null) {
      return _transitSearchTimesHisDao;
    } else {
      synchronized(this) {
        if(_transitSearchTimesHisDao == null) {
          _transitSearchTimesHisDao = new TransitSearchTimesHisDao_Impl(this);
        }
        return _transitSearchTimesHisDao;
      }
    }
  }

  @Override
  public CctvFavoriteGroupDao CctvFavoriteGroupDao() {
    if (_cctvFavoriteGroupDao != null) {
      return _cctvFavoriteGroupDao;
    } else {
      synchronized(this) {
        if(_cctvFavoriteGroupDao == null) {
          _cctvFavoriteGroupDao = new CctvFavoriteGroupDao_Impl(this);
        }
        return _cctvFavoriteGroupDao;
      }
    }
  }

  // Last of the lazy getters. It follows the same volatile check, lock and second check, and
  // passes this to the implementation's constructor.
  @Override
  public CctvFavoriteDao CctvFavoriteDao() {
    if (_cctvFavoriteDao != null) {
      return _cctvFavoriteDao;
    } else {
      synchronized(this) {
        if(_cctvFavoriteDao == null) {
          _cctvFavoriteDao = new CctvFavoriteDao_Impl(this);
        }
        return _cctvFavoriteDao;
      }
    }
  }
}
