/*
 * Declares Room operations on bike_search_his: REPLACE inserts keyed by stationID, deletes by
 * station or of the whole table, a row count, and a newest-first list capped by a size the caller
 * gives.
 */
package tms.tw.governmentcase.taipeitranwell.room.bike_table;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

@Dao
public abstract class BikeSearchHisDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertRecord(BikeSearchHis search_his);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertDatas(List<BikeSearchHis> search_his_list);

    /**
     * Clears the table and then inserts the list as one transaction, so a failed insert leaves the
     * old history in place; an empty list simply empties the table.
     */
    @Transaction
    public void deleteAllAndInsertArrayInTransaction(List<BikeSearchHis> records) {
        deleteAll();
        insertDatas(records);
    }

    @Query("DELETE FROM bike_search_his WHERE stationID = :stationID")
    public abstract void deleteItem(String stationID);

    @Query("DELETE FROM bike_search_his")
    public abstract void deleteAll();

    @Query("SELECT COUNT(*) FROM bike_search_his")
    public abstract int countAll();

    /**
     * In SQLite a negative limit means no upper bound, so passing -1 returns every row.
     */
    @Query("SELECT * FROM bike_search_his ORDER BY searchTime DESC LIMIT :limit_size")
    public abstract List<BikeSearchHis> queryOrderByTimeDescAndLimit(int limit_size);

}
