/*
 * Declares the Room operations on download records. It covers an insert-or-replace keyed on
 * downloadTime, a delete and an update matched on that key, a purge of every other record, and a
 * single-row lookup by time.
 */
package tms.tw.governmentcase.taipeitranwell.room.bus_table;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public abstract class BusRoutesDownloadDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertRecord(BusRoutesDownload downloadRecord);

    @Delete
    public abstract void deleteData(BusRoutesDownload downloadRecord);

    @Update
    public abstract void updateData(BusRoutesDownload downloadRecord);

    /**
     * IS NOT compares NULL values safely. A null argument deletes every row whose downloadTime is
     * non-null, and an existing time deletes all rows except that one.
     */
    @Query("DELETE FROM bus_routes_download_table WHERE downloadTime IS NOT :downloadTime")
    public abstract void deleteAllNotContition(String downloadTime);

    /**
     * Returns null when no row has the given time.
     */
    @Query("SELECT * FROM bus_routes_download_table WHERE downloadTime = :time limit 1")
    public abstract BusRoutesDownload queryByTime(String time);

}
