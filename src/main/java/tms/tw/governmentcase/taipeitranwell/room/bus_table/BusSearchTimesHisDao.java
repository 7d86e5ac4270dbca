/*
 * Declares the Room operations for per-route search counts. updateSearchTimes is the main write
 * path. Within one transaction it looks the route up, writes it back with the current time and a
 * count of 1 for a new route or one more for a known route, then trims the table to the most
 * recently searched rows. Listings can be read by highest count or by latest search time.
 */
package tms.tw.governmentcase.taipeitranwell.room.bus_table;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import org.jetbrains.annotations.NotNull;

import java.util.Date;
import java.util.List;

@Dao
public abstract class BusSearchTimesHisDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertRecord(@NotNull BusSearchTimesHis newData);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertDatas(List<BusSearchTimesHis> newData);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertData(@NotNull BusSearchTimesHis newData);

    /**
     * Room runs this body in one transaction, so the table is either fully replaced or left
     * unchanged.
     */
    @Transaction
    public void deleteAllAndInsertArrayInTransaction(List<BusSearchTimesHis> newData){
        deleteAll();
        insertDatas(newData);
    }

    @Query("SELECT * FROM bus_search_times_his WHERE routeId = :routeID")
    public abstract BusSearchTimesHis queryByRouteId(String routeID);

    /**
     * Most-searched routes come first, and routes with equal counts come back in no defined order.
     */
    @Query("SELECT * FROM bus_search_times_his ORDER BY count DESC LIMIT :limit_size")
    public abstract List<BusSearchTimesHis> queryOrderbyDESCAndLimit(int limit_size);

    @Query("SELECT * FROM bus_search_times_his ORDER BY searchTime DESC LIMIT :limit_size")
    public abstract List<BusSearchTimesHis> queryOrderByTimeDescAndLimit(int limit_size);


    @Query("DELETE FROM bus_search_times_his WHERE routeId = :targetId")
    public abstract void deleteItem(String targetId);

    /**
     * Room wraps the lookup, write and trim in one transaction, so no other write can slip in
     * between them.
     */
    @Transaction
    public void updateSearchTimes(BusSearchTimesHis targetData, int max_limit){
        // Only the routeId of targetData is used when a row for that route already exists.
        BusSearchTimesHis candidate = queryByRouteId(targetData.routeId);
        // A route not yet stored is written from targetData with the current time and a count of
        // 1.
        if(candidate == null){
            insertData(new BusSearchTimesHis(
                    targetData.routeId,
                    targetData.routeName,
                    targetData.routeNameEn,
                    targetData.departure,
                    targetData.departureEn,
                    targetData.destination,
                    targetData.destinationEn,
                    targetData.routeType,
                    targetData.city,
                    new Date(),
                    1));
        }
        else{
            // The stored row's fields are kept, and only searchTime and count change. REPLACE
            // overwrites the row because routeId matches. For example, a route searched 3 times is
            // written back with a count of 4.
            insertData(new BusSearchTimesHis(
                    candidate.routeId,
                    candidate.routeName,
                    candidate.routeNameEn,
                    candidate.departure,
                    candidate.departureEn,
                    candidate.destination,
                    candidate.destinationEn,
                    candidate.routeType,
                    candidate.city,
                    new Date(),
                    candidate.count + 1));
        }

        // Trimming runs after the write, so the row just written, carrying the newest time, is
        // kept. For example, with max_limit 10 and 11 rows, the row with the oldest searchTime is
        // removed.
        deleteDataMoreThan(max_limit);
    }

    @Query("DELETE FROM bus_search_times_his")
    public abstract void deleteAll();

    @Query("SELECT COUNT(*) FROM bus_search_times_his")
    public abstract int countAll();


    /**
     * Keeps rows whose searchTime is among the newest times values and deletes the rest. Rows
     * sharing a kept time all survive, so more than times rows can remain.
     */
    @Query("DELETE FROM bus_search_times_his WHERE searchTime NOT IN (SELECT searchTime FROM bus_search_times_his ORDER BY searchTime DESC LIMIT :times)")
    public abstract void deleteDataMoreThan(int times);
}
