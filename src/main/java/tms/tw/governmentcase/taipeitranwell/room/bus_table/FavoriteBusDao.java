/*
 * Declares the Room queries for favorite stops: reads of all rows or of one group, replacing
 * inserts, and deletes by entity, group, route or everything. It also moves a whole group to a new
 * id.
 */
package tms.tw.governmentcase.taipeitranwell.room.bus_table;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

@Dao
public abstract class FavoriteBusDao {

    @Query("SELECT COUNT(*) FROM favorite_bus")
    public abstract int loadAllRecordsCount();

    @Query("SELECT * FROM favorite_bus")
    public abstract List<FavoriteBus> loadAllRecords();

    @Query("SELECT * FROM favorite_bus WHERE groupId = :groupId")
    public abstract List<FavoriteBus> loadAllRecordsByGroupId(int groupId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertRecord(FavoriteBus favoriteBus);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertDatas(List<FavoriteBus> favoriteBusList);

    @Transaction
    public void deleteAllAndInsertArrayInTransaction(List<FavoriteBus> favorites) {
        deleteAll();
        insertDatas(favorites);
    }

    @Delete
    public abstract void deleteRecord(FavoriteBus favoriteBus);

    @Query("DELETE FROM favorite_bus")
    public abstract void deleteAll();

    /**
     * Runs the same statement as deleteAll.
     */
    @Query("DELETE FROM favorite_bus")
    public abstract void deleteAllRecords();


    @Query("DELETE FROM favorite_bus WHERE routeId = :id")
    public abstract void deleteRecordByBusId(int id);

    /**
     * Moves every row of oldGroupId to groupId. A moved row that then equals an existing key
     * breaks the primary key, and the statement fails.
     */
    @Query("UPDATE favorite_bus SET groupId = :groupId WHERE groupId = :oldGroupId")
    public abstract void updateGroupId(int oldGroupId, int groupId);

    @Query("DELETE FROM favorite_bus WHERE groupId = :groupId")
    public abstract void deleteRecordByGroupId(int groupId);

    @Query("SELECT COUNT(*) FROM favorite_bus")
    public abstract int countAll();

}
