/*
 * Declares the reads and writes on the bike_2_favorite table; Bike2FavoriteDao_Impl supplies the
 * bodies, and the delete-then-insert method is the only one written here.
 */
package tms.tw.governmentcase.taipeitranwell.room.bike_table;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

@Dao
public abstract class Bike2FavoriteDao {

    @Insert(onConflict = REPLACE)
    public abstract void insertRecord(Bike2Favorite fav);

    @Insert(onConflict = REPLACE)
    public abstract void insertDatas(List<Bike2Favorite> fav_list);

    /**
     * Replaces the whole table with records, and the transaction makes the delete and the insert
     * land together or not at all.
     */
    @Transaction
    public void deleteAllAndInsertArrayInTransaction(List<Bike2Favorite> records) {
        deleteAll();
        insertDatas(records);
    }

    @Query("DELETE FROM bike_2_favorite")
    public abstract void deleteAll();

    /**
     * Moves every favorite from oldGroupId to newGroupId; for example, (3, 5) relabels all group-3
     * rows as group 5.
     */
    @Query("UPDATE bike_2_favorite SET groupId = :newGroupId WHERE groupId = :oldGroupId")
    public abstract void updateGroupId(int oldGroupId, int newGroupId);

    @Query("SELECT COUNT(*) FROM bike_2_favorite")
    public abstract int countAll();

    @Query("SELECT * FROM bike_2_favorite where groupId = :id")
    public abstract List<Bike2Favorite> loadAllRecordsByGroupId(int id);

    @Query("SELECT * FROM bike_2_favorite")
    public abstract List<Bike2Favorite> loadAllRecords();
}
