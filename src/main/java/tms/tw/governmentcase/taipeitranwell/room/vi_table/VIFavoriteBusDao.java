/*
 * Declares the read, insert and delete operations on the favorite bus table.
 */
package tms.tw.governmentcase.taipeitranwell.room.vi_table;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public abstract class VIFavoriteBusDao {
    /**
     * A record whose _id already exists replaces that row rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertRecord(VIFavoriteBus record);

    @Delete
    public abstract void deleteRecord(VIFavoriteBus record);

    @Delete
    public abstract void deleteRecords(List<VIFavoriteBus> records);

    @Query("SELECT * FROM vi_bus_favorite_bus order by _id")
    public abstract List<VIFavoriteBus> selectAll();

    /**
     * Returns null when no row matches; a null argument never matches, since SQL "= NULL" is never
     * true.
     */
    @Query("SELECT * FROM vi_bus_favorite_bus where groupId = :groupId and startStopId = :startStopId and endStopId = :endStopId and routeId = :routeId limit 1")
    public abstract VIFavoriteBus selectByCondition(int groupId, String startStopId, String endStopId, String routeId);
}
