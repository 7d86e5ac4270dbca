/*
 * Maps one favorite bus group name to a row of bus_favorite_group; an _id left at 0 lets the
 * database assign the key.
 */
package tms.tw.governmentcase.taipeitranwell.room.bus_table;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 收藏公車群組
 */
@Entity(tableName = "bus_favorite_group")
public class FavoriteGroup {
    @PrimaryKey(autoGenerate = true)
    public int _id;
    public String groupName;

    public FavoriteGroup(String groupName) {
        this.groupName = groupName;
    }
}
