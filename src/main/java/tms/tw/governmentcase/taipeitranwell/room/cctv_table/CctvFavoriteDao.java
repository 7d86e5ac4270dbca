/*
 * Declares the reads and writes on cctv_favorite that the implementing class carries out;
 * favorites are linked to a group only through the integer groupId, which updateGroupId rewrites
 * in bulk.
 */
package tms.tw.governmentcase.taipeitranwell.room.cctv_table;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

@Dao
public abstract class CctvFavoriteDao {


    /**
     * REPLACE can only fire on an _id clash, since the entity declares no other unique column.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertRecord(CctvFavorite fav);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertDatas(List<CctvFavorite> fav_list);

    /**
     * The delete runs first and both steps share one transaction, so a failed insert leaves the
     * old rows in place.
     */
    @Transaction
    public void deleteAllAndInsertArrayInTransaction(List<CctvFavorite> records) {
        deleteAll();
        insertDatas(records);
    }


    @Query("DELETE FROM cctv_favorite")
    public abstract void deleteAll();

    @Query("UPDATE cctv_favorite SET groupId = :newGroupId WHERE groupId = :oldGroupId")
    public abstract void updateGroupId(int oldGroupId, int newGroupId);


    @Query("SELECT COUNT(*) FROM cctv_favorite")
    public abstract int countAll();


    @Query("SELECT * FROM cctv_favorite where groupId = :id")
    public abstract List<CctvFavorite> loadAllRecordsByGroupId(int id);

    @Query("SELECT * FROM cctv_favorite")
    public abstract List<CctvFavorite> loadAllRecords();

}
