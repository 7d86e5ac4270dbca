/*
 * Declares the Room database holding the Beacon, CrossRoad, Intersection and IBeaconData entities
 * at schema version 2, with schema export turned off. getDB hands out one shared instance, built
 * on first use. MIGRATION_1_2 upgrades version 1 files, and any other version change falls back to
 * destroying and recreating the tables.
 */
package tms.tw.governmentcase.taipeitranwell.vim.room;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.concurrent.Executors;

import tms.tw.governmentcase.taipeitranwell.vim.room.audibleSign.AudibleSignDao;
import tms.tw.governmentcase.taipeitranwell.vim.room.audibleSign.Beacon;
import tms.tw.governmentcase.taipeitranwell.vim.room.audibleSign.CrossRoad;
import tms.tw.governmentcase.taipeitranwell.vim.room.audibleSign.IBeaconData;
import tms.tw.governmentcase.taipeitranwell.vim.room.audibleSign.Intersection;

/**
 * Ble beacon and iBeacon
 */
@Database(entities = {Beacon.class, CrossRoad.class,
        Intersection.class, IBeaconData.class}, version = 2, exportSchema = false)
public abstract class ViSignBDb extends RoomDatabase {

    // Shared instance, read and written only while holding sLock.
    private static ViSignBDb INSTANCE;
    private static final Object sLock = new Object();

    // Every call takes the lock, so concurrent first calls cannot build two databases. The
    // application context is used so the instance does not keep a shorter-lived context alive.
    // allowMainThreadQueries lets DAO calls run on the UI thread.
    public static ViSignBDb getDB(@NonNull Context context) {
        synchronized (sLock) {
            if (INSTANCE == null) {

                INSTANCE = Room.databaseBuilder(context.getApplicationContext(), ViSignBDb.class,
                                "ViSignBDB")
                        .allowMainThreadQueries()
                        .setQueryCallback((sqlQuery, bindArgs) -> {

                        }, Executors.newSingleThreadExecutor())
                        .addMigrations(MIGRATION_1_2)
                        .fallbackToDestructiveMigration()
                        .build();
            }
            return INSTANCE;
        }
    }

    public abstract AudibleSignDao getAudibleSignDao();

    // Upgrades version 1 to 2. The merge column is added with DEFAULT 0 so existing rows satisfy
    // NOT NULL. i_beacon_data is created, since it did not exist before version 2.
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE intersection_data ADD COLUMN merge INTEGER NOT NULL DEFAULT 0");
            database.execSQL("CREATE TABLE i_beacon_data (id INTEGER NOT NULL, " +
                    "title TEXT NOT NULL, uuid TEXT NOT NULL, major_high_byte INTEGER NOT NUll, " +
                    "city TEXT, coordinates TEXT, " +
                    "is_complicated INTEGER NOT NUll, crosswalks TEXT NOT NULL, " +
                    "road_names TEXT NOT NULL, road_widths TEXT NOT NULL, " +
                    "position_names TEXT NOT NULL, min_rssi INTEGER NOT NUll, " +
                    "update_time TEXT, PRIMARY KEY(id))");
        }
    };
}
