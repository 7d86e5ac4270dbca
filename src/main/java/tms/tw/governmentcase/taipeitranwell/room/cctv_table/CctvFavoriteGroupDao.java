/*
 * Declares inserts, deletes and lookups on cctv_favorite_group that the implementing class carries
 * out. Groups can be removed by key through deleteRecord or by name through deleteRecordByName.
 * The whole table can also be replaced in one transaction.
 */
package tms.tw.governmentcase.taipeitranwell.room.cctv_table;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

@Dao
public abstract class CctvFavoriteGroupDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insertRecord(CctvFavoriteGroup favoriteGroup);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertRecords(List<CctvFavoriteGroup> records);

    @Delete
    public abstract void deleteRecord(CctvFavoriteGroup favoriteGroup);

    @Transaction
    public void deleteAllAndInsertArrayInTransaction(List<CctvFavoriteGroup> records) {
        deleteAllRecords();
        insertRecords(records);

    }

    @Query("DELETE FROM cctv_favorite_group WHERE groupName = :group_name")
    public abstract void deleteRecordByName(String group_name);

    @Query("DELETE FROM cctv_favorite_group")
    public abstract void deleteAllRecords();

    @Query("SELECT * FROM cctv_favorite_group")
    public abstract List<CctvFavoriteGroup> loadAllRecords();

    /**
     * Returns the first matching group, or null; names are not declared unique, so several rows
     * may match.
     */
    @Query("SELECT * FROM cctv_favorite_group WHERE groupName = :group_name")
    public abstract CctvFavoriteGroup loadRecordByName(String group_name);

    @Query("SELECT * from cctv_favorite_group LIMIT 1 ")
    public abstract CctvFavoriteGroup queryFirstPK();
}
