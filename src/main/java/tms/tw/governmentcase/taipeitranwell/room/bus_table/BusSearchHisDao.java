/*
 * Declares the Room operations for the bus search history table. These are replacing inserts,
 * deletion of one route or of every row, a row count and a newest-first listing.
 */
package tms.tw.governmentcase.taipeitranwell.room.bus_table;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 紀錄使用者搜尋bus路線的歷史紀錄
 */
@Dao
public abstract class BusSearchHisDao {



    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertRecord(@NotNull BusSearchHis newData);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertDatas(List<BusSearchHis> newData);


    /**
     * Room runs this body in one transaction. If the insert fails, the deleteAll is rolled back
     * too and the old history survives. An empty list leaves the table empty.
     */
    @Transaction
    public void deleteAllAndInsertArrayInTransaction(List<BusSearchHis> newData){
        deleteAll();
        insertDatas(newData);
    }

    @Query("DELETE FROM bus_search_his WHERE routeId = :targetId")
    public abstract void deleteItem(String targetId);


    @Query("DELETE FROM bus_search_his")
    public abstract void deleteAll();

    @Query("SELECT COUNT(*) FROM bus_search_his")
    public abstract int countAll();

    /**
     * Returns at most limit_size rows, newest searchTime first. For example, a limit of 5 over 8
     * rows gives the 5 latest searches.
     */
    @Query("SELECT * FROM bus_search_his ORDER BY searchTime DESC LIMIT :limit_size")
    public abstract List<BusSearchHis> queryOrderByTimeDescAndLimit(int limit_size);
}
