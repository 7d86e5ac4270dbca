/*
 * Room DAO for BusStopDownload rows, keyed by downloadTime. An insert with an existing
 * downloadTime replaces that row. Lookup by time only sees rows with status '0'. Rows can be
 * deleted one at a time or pruned by a filePath pattern.
 */
package tms.tw.governmentcase.taipeitranwell.room.bus_table;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public abstract class BusStopDownloadDao {
    /**
     * REPLACE means a second download with the same downloadTime overwrites the first rather than
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertRecord(BusStopDownload busStopDownloads);

    /**
     * Returns null both when no row has this downloadTime and when its status is anything other
     * than '0'.
     */
    @Query("select * from BusStopDownload where downloadTime =:downloadTime AND status='0'")
    public abstract BusStopDownload queryByTime(String downloadTime);

    @Delete
    public abstract void deleteData(BusStopDownload busStopDownload);

    /**
     * filePath is a LIKE pattern, so % and _ in it act as wildcards; rows whose filePath is NULL
     * are not deleted, because NOT LIKE on NULL is not true.
     */
    @Query("Delete from BusStopDownload where filePath not like :filePath")
    public abstract void deleteAllNotContition(String filePath);

    /**
     * Matches the row by its downloadTime primary key and overwrites filePath and status.
     */
    @Update
    public abstract void updateData(BusStopDownload busStopDownload);
}
