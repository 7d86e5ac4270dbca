/*
 * Declares the reads and writes on bike_2_search_his; the one concrete method swaps the whole
 * table's contents in a single transaction.
 */
package tms.tw.governmentcase.taipeitranwell.room.bike_table;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

@Dao
public abstract class Bike2SearchHisDao {

    @Insert(onConflict = REPLACE)
    public abstract void insertRecord(Bike2SearchHis his);

    @Insert(onConflict = REPLACE)
    public abstract void insertDatas(List<Bike2SearchHis> his);

    @Transaction
    public void deleteAllAndInsertArrayInTransaction(List<Bike2SearchHis> records) {
        deleteAll();
        insertDatas(records);
    }

    /**
     * Returns the newest rows first, at most limit of them; for example, limit 5 on 12 rows
     * returns the 5 with the latest searchTime.
     */
    @Query("SELECT * FROM bike_2_search_his ORDER BY searchTime DESC LIMIT :limit")
    public abstract List<Bike2SearchHis> queryOrderByTimeDescAndLimit(int limit);

    @Query("SELECT COUNT(*) FROM bike_2_search_his")
    public abstract int countAll();

    @Query("DELETE FROM bike_2_search_his")
    public abstract void deleteAll();

    /**
     * Removes every row with that stationID, not just the newest one.
     */
    @Query("DELETE FROM bike_2_search_his WHERE stationID = :id")
    public abstract void deleteItem(String id);
}
