/*
 * Declares the queries on transit_search_his: upsert a place, delete one place or all of them, and
 * list the newest entries up to a caller-chosen count.
 */
package tms.tw.governmentcase.taipeitranwell.room.transit;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * 紀錄使用者選擇地點的歷史紀錄
 */
@Dao
public abstract class TransitSearchHisDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertData(TransitSearchHis newData);

    /**
     * Matches content exactly, so only the row with that place text is removed.
     */
    @Query("DELETE FROM transit_search_his WHERE content = :content")
    public abstract void deleteItem(String content);

    /**
     * Newest first.
     */
    @Query("SELECT * FROM transit_search_his ORDER BY searchTime DESC LIMIT :limit_size")
    public abstract List<TransitSearchHis> queryOrderbySearchTimeDESCAndLimit(int limit_size);

    @Query("DELETE FROM transit_search_his")
    public abstract void deleteAll();
}
