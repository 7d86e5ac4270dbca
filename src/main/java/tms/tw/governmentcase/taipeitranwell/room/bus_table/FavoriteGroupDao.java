/*
 * Declares the queries on bus_favorite_group: insert or replace by key, delete by name or all
 * rows, and read back every row in no set order.
 */
package tms.tw.governmentcase.taipeitranwell.room.bus_table;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public abstract class FavoriteGroupDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insertRecord(FavoriteGroup favoriteGroup);

    /**
     * Deletes every row with that exact name, as nothing here keeps names unique.
     */
    @Query("DELETE FROM bus_favorite_group WHERE groupName = :group_name")
    public abstract void deleteRecordByName(String group_name);

    @Query("DELETE FROM bus_favorite_group")
    public abstract void deleteAllRecords();

    @Query("SELECT * FROM bus_favorite_group")
    public abstract List<FavoriteGroup> loadAllRecords();
}
