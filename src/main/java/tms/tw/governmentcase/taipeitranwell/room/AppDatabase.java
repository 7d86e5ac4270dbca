/*
 * Defines the app's Room database of 23 entity tables, with one DAO accessor per table, and hands
 * out one shared instance. getInstance builds it on the first call while holding sLock and seeds
 * the settings row when the file is first created. It upgrades older files through the four
 * migrations, which run one after another. Each migration's CREATE statements must produce the
 * tables Room expects at the next version, because Room checks the schema after migrating. A
 * stored version with no migration path is dropped and recreated, losing its rows.
 */
package tms.tw.governmentcase.taipeitranwell.room;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import tms.tw.governmentcase.taipeitranwell.room.app_demo_table.AppDemoTable;
import tms.tw.governmentcase.taipeitranwell.room.app_demo_table.AppDemoTableDao;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2Favorite;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2FavoriteGroup;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2SearchHis;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.BikeFavorite;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.BikeFavoriteGroup;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.BikeSearchHis;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusRoutesDownload;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusSearchHis;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusSearchTimesHis;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusStop;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusStopDownload;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusStopSearchHis;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTable;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteBus;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteGroup;
import tms.tw.governmentcase.taipeitranwell.room.cctv_table.CctvFavorite;
import tms.tw.governmentcase.taipeitranwell.room.cctv_table.CctvFavoriteGroup;
import tms.tw.governmentcase.taipeitranwell.room.converter.DateConverter;
import tms.tw.governmentcase.taipeitranwell.room.setting_table.SystemSetting;
import tms.tw.governmentcase.taipeitranwell.room.transit.TransitSearchHis;
import tms.tw.governmentcase.taipeitranwell.room.transit.TransitSearchTimesHis;
import tms.tw.governmentcase.taipeitranwell.room.vi_table.VIFavoriteBus;
import tms.tw.governmentcase.taipeitranwell.room.vi_table.VIFavoriteGroup;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2FavoriteDao;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2FavoriteGroupDao;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2SearchHisDao;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.BikeFavoriteDao;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.BikeFavoriteGroupDao;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.BikeSearchHisDao;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusRoutesDownloadDao;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusSearchHisDao;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusSearchTimesHisDao;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusStopDao;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusStopDownloadDao;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusStopSearchHisDao;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTableDao;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteBusDao;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteGroupDao;
import tms.tw.governmentcase.taipeitranwell.room.cctv_table.CctvFavoriteDao;
import tms.tw.governmentcase.taipeitranwell.room.cctv_table.CctvFavoriteGroupDao;
import tms.tw.governmentcase.taipeitranwell.room.setting_table.SystemSettingDao;
import tms.tw.governmentcase.taipeitranwell.room.transit.TransitSearchHisDao;
import tms.tw.governmentcase.taipeitranwell.room.transit.TransitSearchTimesHisDao;
import tms.tw.governmentcase.taipeitranwell.room.vi_table.VIFavoriteBusDao;
import tms.tw.governmentcase.taipeitranwell.room.vi_table.VIFavoriteGroupDao;

/**
 * Raising version without a matching Migration sends existing installs down the destructive
 * fallback set in getInstance.
 */
@Database(entities = {AppDemoTable.class, SystemSetting.class, BusTable.class, FavoriteBus.class, FavoriteGroup.class,
        VIFavoriteBus.class, VIFavoriteGroup.class, BusSearchHis.class, BusStop.class, BusStopDownload.class,
        BusRoutesDownload.class, BusStopSearchHis.class, BusSearchTimesHis.class, BikeSearchHis.class,
        BikeFavorite.class, BikeFavoriteGroup.class, Bike2SearchHis.class, Bike2Favorite.class, Bike2FavoriteGroup.class,
        TransitSearchHis.class, TransitSearchTimesHis.class, CctvFavoriteGroup.class, CctvFavorite.class},
        version = 5, exportSchema = false)
@TypeConverters({DateConverter.class})
public abstract class AppDatabase extends RoomDatabase {
    // The single database object; it is read and assigned only inside getInstance while sLock is
    // held.
    private static AppDatabase INSTANCE;
    // Guards creation of INSTANCE, so that concurrent first calls build only one database.
    private static final Object sLock = new Object();

    // Room generates the body of each abstract accessor below, one per entity table.
    public abstract BusTableDao BusTableDao();

    public abstract VIFavoriteBusDao VIFavoriteBusDao();

    public abstract BusStopDao BusStopDao();

    public abstract BusSearchHisDao BusSearchHisDao();

    public abstract FavoriteBusDao FavoriteBusDao();

    public abstract FavoriteGroupDao FavoriteGroupDao();

    public abstract VIFavoriteGroupDao VIFavoriteGroupDao();

    public abstract BusStopSearchHisDao BusStopSearchHisDao();

    public abstract BusSearchTimesHisDao BusSearchTimesHisDao();

    public abstract TransitSearchHisDao TransitSearchHisDao();

    public abstract TransitSearchTimesHisDao TransitSearchTimesHisDao();

    public abstract BikeSearchHisDao BikeSearchHisDao();

    public abstract BusRoutesDownloadDao BusRoutesDownloadDao();

    public abstract BusStopDownloadDao BusStopDownloadDao();

    public abstract CctvFavoriteDao CctvFavoriteDao();

    public abstract CctvFavoriteGroupDao CctvFavoriteGroupDao();

    public abstract BikeFavoriteDao BikeFavoriteDao();

    public abstract BikeFavoriteGroupDao BikeFavoriteGroupDao();

    public abstract SystemSettingDao SystemSettingDao();

    public abstract Bike2FavoriteGroupDao Bike2FavoriteGroupDao();

    public abstract Bike2FavoriteDao Bike2FavoriteDao();

    public abstract Bike2SearchHisDao Bike2SearchHisDao();

    public abstract AppDemoTableDao AppDemoTableDao();

    // Returns the shared database and builds it on the first call; later calls return the same
    // object whatever context they pass.
    public static AppDatabase getInstance(Context context) {
        synchronized (sLock) {
            if (INSTANCE == null) {
                // Uses the application context so the database holds no reference to an activity;
                // the file name fixes where the data lives, so changing it starts from an empty
                // file.
                RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context.getApplicationContext(),
                        AppDatabase.class, "TaipeiTranWell_2019_debug.db");
                // onCreate runs only when the database file is first created, not when an existing
                // file is migrated, so the seed row is written once per fresh file.
                builder.addCallback(new RoomDatabase.Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        // After Room's own setup, the seed row gets _id 1, msg through bike set to
                        // 1, and isNeedInheritFav set to 0.
                        super.onCreate(db);
                        // The settings screens read the single settings row; every switch starts on.
                        db.execSQL("INSERT INTO system_setting (_id, msg, mrt, bus, rail, transit, bike, isNeedInheritFav) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                                new Object[]{1, 1, 1, 1, 1, 1, 1, 0});
                    }

                    // onOpen adds nothing beyond the base behaviour.
                    @Override
                    public void onOpen(@NonNull SupportSQLiteDatabase db) {
                        super.onOpen(db);
                    }
                });
                // Migrations chain together: a version 2 file runs MIGRATION_2_3, then
                // MIGRATION_3_4, then MIGRATION_4_5 to reach version 5. allowMainThreadQueries
                // lets DAOs be called on the UI thread, where Room would otherwise throw.
                // fallbackToDestructiveMigration drops and recreates all tables when no path
                // exists from the stored version, and user data is lost.
                INSTANCE = builder.allowMainThreadQueries().addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5)
                        .fallbackToDestructiveMigration()
                        .build();
            }

            return INSTANCE;
        }
    }

    // Rebuilds bike_favorite in the version 2 layout in four steps: create a new table, copy the
    // rows, drop the old table, then rename. The copy must come before the drop or every favorite
    // is lost, and the rename restores the table name the entity uses.
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        // Selecting null as _id makes SQLite give each copied row a fresh integer id, while
        // stationID, names, coordinates and groupId carry over. For example, favorites with ids 7
        // and 9 come back numbered 1 and 2, so any stored reference to the old ids no longer
        // matches.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Brand New BikeFavorite DataBase Table
            database.execSQL("CREATE TABLE bike_favorite_new (_id INTEGER NOT NULL , "
                    + "stationID TEXT NOT NULL, "
                    + "stationName TEXT , "
                    + "address TEXT, "
                    + "lng TEXT, "
                    + "lat TEXT,"
                    + "groupId INTEGER NOT NULL ,"
                    + "PRIMARY KEY(_id))");

            // Move BikeFavorite data to bike_favorite_new
            database.execSQL("INSERT INTO bike_favorite_new (_id, stationID, stationName, address, lng, lat, groupId)"
                    + " SELECT null as _id,stationID, stationName, address, lng, lat,groupId "
                    + " FROM bike_favorite");

            // Delete BikeFavorite Table
            database.execSQL("DROP TABLE bike_favorite");

            // Rename bike_favorite_new To bike_favorite
            database.execSQL("ALTER TABLE bike_favorite_new RENAME TO bike_favorite");
        }
    };

    // Adds three tables and changes no existing data. Each table is keyed on a single text column,
    // routeId or content, so there is at most one row per route or per search text.
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        // Apart from the key columns, every column here is nullable, including searchTime and
        // count.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Brand New BusSearchTimesHis DataBase Table
            database.execSQL("CREATE TABLE bus_search_times_his (routeId TEXT NOT NULL , "
                    + "routeName TEXT , "
                    + "routeNameEn TEXT , "
                    + "departure TEXT, "
                    + "departureEn TEXT,"
                    + "destination TEXT,"
                    + "destinationEn  TEXT,"
                    + "routeType  TEXT,"
                    + "city INTEGER, "
                    + "searchTime INTEGER, "
                    + "count INTEGER ,"
                    + "PRIMARY KEY(routeId))");

            // Brand New TransitSearchHis DataBase Table
            database.execSQL("CREATE TABLE transit_search_his (content TEXT NOT NULL , "
                    + "lat TEXT , "
                    + "lon TEXT , "
                    + "searchTime INTEGER, "
                    + "PRIMARY KEY(content))");

            // Brand New TransitSearchTimesHis DataBase Table
            database.execSQL("CREATE TABLE transit_search_times_his (content TEXT NOT NULL , "
                    + "lat TEXT , "
                    + "lon TEXT , "
                    + "searchTime INTEGER, "
                    + "count INTEGER , "
                    + "PRIMARY KEY(content))");
        }
    };

    // Adds the CCTV favorite tables. cctv_favorite ids are AUTOINCREMENT, so SQLite never reuses
    // the id of a deleted row, and groupId must be non-null. IF NOT EXISTS leaves an already
    // present cctv_favorite table as it is.
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // CctvFavoriteGroup
            database.execSQL("CREATE TABLE cctv_favorite_group (_id INTEGER NOT NULL , "
                    + "groupName TEXT ,"
                    + "PRIMARY KEY(_id))");

            // CctvFavorite
            database.execSQL("CREATE TABLE IF NOT EXISTS cctv_favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "cctvId TEXT, "
                    + "cctvName TEXT, "
                    + "videoStreamURL TEXT, "
                    + "videoPreviewImgUrl TEXT, "
                    + "groupId INTEGER NOT NULL)");
        }
    };

    // Adds the three bike_2 tables. bike_2_favorite has the same columns as bike_favorite after
    // MIGRATION_1_2, and bike_2_search_his is keyed by stationID, so each station appears at most
    // once.
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        // capacity, availBike and distance are stored as TEXT, so a caller that needs numbers must
        // parse them.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Brand New bike_2_favorite DataBase Table
            database.execSQL("CREATE TABLE bike_2_favorite (_id INTEGER NOT NULL , "
                    + "stationID TEXT NOT NULL , "
                    + "stationName TEXT , "
                    + "address TEXT , "
                    + "lng TEXT , "
                    + "lat TEXT , "
                    + "groupId INTEGER NOT NULL , "
                    + "PRIMARY KEY(_id))");

            // Brand New bike_2_favorite_group DataBase Table
            database.execSQL("CREATE TABLE bike_2_favorite_group (_id INTEGER NOT NULL , "
                    + "groupName TEXT ,"
                    + "PRIMARY KEY(_id))");

            // Brand New bike_2_search_his DataBase Table
            database.execSQL("CREATE TABLE bike_2_search_his (stationID TEXT NOT NULL , "
                    + "stationName TEXT , "
                    + "address TEXT , "
                    + "capacity TEXT, "
                    + "availBike TEXT, "
                    + "lng TEXT , "
                    + "lat TEXT , "
                    + "distance TEXT , "
                    + "status TEXT , "
                    + "status_desc TEXT, "
                    + "searchTime INTEGER , "
                    + "PRIMARY KEY(stationID))");
        }
    };
}
