/*
 * Room database at schema version 2 for `AudibleSignData` and `IBeaconData` rows, reached through
 * `AudibleSignDao`. `getDB` builds one shared instance on first call under a lock and returns it
 * on every later call. Queries may run on the main thread, and each query is also passed to an
 * empty callback on a single background thread. An upgrade from version 1 runs `MIGRATION_1_2`.
 * Any upgrade without a matching migration drops and recreates the tables, losing stored rows.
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
import tms.tw.governmentcase.taipeitranwell.vim.room.audibleSign.IBeaconData;

@Database(entities = {AudibleSignData.class, IBeaconData.class}, version = 2, exportSchema = false)
public abstract class ViDb extends RoomDatabase {

    // Guards creation of `INSTANCE`, so concurrent first calls build only one database.
    private static final Object sLock;
    private static ViDb INSTANCE;

    static {
        sLock = new Object();
    }

    public abstract AudibleSignDao getAudibleSignDao();

    public static ViDb getDB(Context context) {
        synchronized (sLock) {
            if (INSTANCE == null) {
                // The application context is used so the shared instance does not hold on to
                // whatever activity or service called first.
                INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                        ViDb.class, "ViDB")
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

    // Runs only when an installed version 1 database is opened. Room checks the resulting tables
    // against the entities, so these column names and types must match `IBeaconData`.
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE i_beacon_data (id INTEGER NOT NULL, title TEXT NOT NULL, uuid TEXT NOT NULL, major_high_byte INTEGER NOT NUll, city TEXT, coordinates TEXT, is_complicated INTEGER NOT NUll, crosswalks TEXT NOT NULL, road_names TEXT NOT NULL, road_widths TEXT NOT NULL, position_names TEXT NOT NULL, min_rssi INTEGER NOT NUll, update_time TEXT, PRIMARY KEY(id))");
            // Existing rows receive 0 in the new non-null `merge` column.
            database.execSQL("ALTER TABLE intersection_data ADD COLUMN merge INTEGER NOT NULL DEFAULT 0");
        }
    };
}
