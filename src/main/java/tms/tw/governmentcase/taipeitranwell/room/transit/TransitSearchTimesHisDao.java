/*
 * Keeps a capped table of chosen places with a choice count. updateSearchTimes looks a place up by
 * its text, writes it back with the current time and a count of 1 or one higher, then trims the
 * table to the newest rows by time. The reads return one place or the most-chosen ones.
 */
package tms.tw.governmentcase.taipeitranwell.room.transit;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.Date;
import java.util.List;

@Dao
public abstract class TransitSearchTimesHisDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertData(TransitSearchTimesHis newData);

    @Query("SELECT * FROM transit_search_times_his WHERE content = :content")
    public abstract TransitSearchTimesHis queryByContent(String content);

    /**
     * Most-chosen first.
     */
    @Query("SELECT * FROM transit_search_times_his ORDER BY count DESC LIMIT :limit_size")
    public abstract List<TransitSearchTimesHis> queryOrderbyCountDESCAndLimit(int limit_size);

    @Query("DELETE FROM transit_search_times_his WHERE content = :content")
    public abstract void deleteItem(String content);

    /**
     * Stores the place with count 1, or bumps the stored row's count, then keeps only the
     * max_limit most recently chosen places.
     */
    @Transaction
    public void updateSearchTimes(TransitSearchTimesHis targetData, int max_limit) {
        TransitSearchTimesHis candidate = queryByContent(targetData.content);
        if (candidate == null) {
            insertData(new TransitSearchTimesHis(targetData.content, targetData.lat, targetData.lon, new Date(), 1));
        } else {
            // Keeps the stored lat and lon, not the caller's; a place chosen three times before is
            // written back with count 4.
            insertData(new TransitSearchTimesHis(candidate.content, candidate.lat, candidate.lon, new Date(), candidate.count + 1));
        }
        deleteDataMoreThan(max_limit);
    }

    /**
     * Keeps rows whose time is among the newest timestamps; with 12 rows and times 10, the 2
     * oldest go, and rows sharing a timestamp stay or go together.
     */
    @Query("DELETE FROM transit_search_times_his WHERE searchTime NOT IN (SELECT searchTime FROM transit_search_times_his ORDER BY searchTime DESC LIMIT :times)")
    public abstract void deleteDataMoreThan(int times);

    @Query("DELETE FROM transit_search_times_his")
    public abstract void deleteAll();
}
