/*
 * Declares group table writes and reads, a default-group setup check, and a query returning each
 * group with its buses.
 */
package tms.tw.governmentcase.taipeitranwell.room.vi_table;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import java.util.List;

@Dao
public abstract class VIFavoriteGroupDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertRecord(VIFavoriteGroup record);

    @Delete
    public abstract void deleteRecord(VIFavoriteGroup record);

    /**
     * ABORT makes a constraint failure during the update throw and undoes the statement.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    public abstract void updateData(VIFavoriteGroup record);

    // Creates the default group when it does not exist yet.
    @Transaction
    public void checkInit(){
        // Because of @Transaction, the lookup and the possible insert commit or roll back
        // together.
        VIFavoriteGroup favoriteGroup = selectByGroupName("預設群組");
        if(favoriteGroup == null){
            insertRecord(new VIFavoriteGroup("預設群組"));
        }
    }

    @Query("SELECT * FROM vi_bus_favorite_group order by _id")
    public abstract List<VIFavoriteGroup> selectAll();

    /**
     * If several rows share the name, only the first row read is returned; no match gives null.
     */
    @Query("SELECT * FROM vi_bus_favorite_group where groupName = :groupName")
    public abstract VIFavoriteGroup selectByGroupName(String groupName);

    @Transaction
    @Query("SELECT * FROM vi_bus_favorite_group order by _id")
    public abstract List<JoinVIFavorite> selectAllByJoin();
}
