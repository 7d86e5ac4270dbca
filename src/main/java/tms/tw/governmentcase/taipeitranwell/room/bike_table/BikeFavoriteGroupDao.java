/*
 * Room access to bike favorite groups: insert or replace, delete by entity or by name, and load
 * all groups or one by name.
 */
package tms.tw.governmentcase.taipeitranwell.room.bike_table;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

@Dao
public abstract class BikeFavoriteGroupDao {

    /**
     * Returns the row id of the written row.
     */
    @Insert(onConflict = REPLACE)
    public abstract long insertRecord(BikeFavoriteGroup favorite_group);

    @Insert(onConflict = REPLACE)
    public abstract void insertRecords(List<BikeFavoriteGroup> records);

    @Delete
    public abstract void deleteRecord(BikeFavoriteGroup favorite_group);

    /**
     * Clearing and inserting share one transaction. An empty list leaves the table empty, and a
     * failed insert restores the old rows.
     */
    @Transaction
    public void deleteAllAndInsertArrayInTransaction(List<BikeFavoriteGroup> records) {
        deleteAllRecords();
        insertRecords(records);
    }

    @Query("DELETE FROM bike_favorite_group WHERE groupName = :groupname")
    public abstract void deleteRecordByName(String groupname);

    @Query("DELETE FROM bike_favorite_group")
    public abstract void deleteAllRecords();

    @Query("SELECT * FROM bike_favorite_group")
    public abstract List<BikeFavoriteGroup> loadAllRecords();

    /**
     * When several groups share the name, the first row found is returned; when none match, the
     * result is null.
     */
    @Query("SELECT * FROM bike_favorite_group WHERE groupName = :groupname")
    public abstract BikeFavoriteGroup loadRecordByName(String groupname);
}
