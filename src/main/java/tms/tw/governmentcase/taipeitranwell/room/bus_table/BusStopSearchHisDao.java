/*
 * Declares the Room queries for stop search history: replacing inserts, a full clear, a row count,
 * and a read sorted by searchTime descending and capped by a row limit.
 */
package tms.tw.governmentcase.taipeitranwell.room.bus_table;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

@Dao
public abstract class BusStopSearchHisDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertRecord(BusStopSearchHis busStopSearchHis);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertDatas(List<BusStopSearchHis> busStopSearchHisList);

    @Transaction
    public void deleteAllAndInsertArrayInTransaction(List<BusStopSearchHis> busStopSearchHisList) {
        deleteAll();
        insertDatas(busStopSearchHisList);
    }

    @Query("DELETE FROM bus_stop_search_his")
    public abstract void deleteAll();

    @Query("SELECT COUNT(*) FROM bus_stop_search_his")
    public abstract int countAll();

    @Query("SELECT * FROM bus_stop_search_his ORDER BY searchTime DESC LIMIT :limit_size")
    public abstract List<BusStopSearchHis> queryOrderByTimeDescAndLimit(int limit_size);

}
