package tms.tw.governmentcase.taipeitranwell.room.vi_table;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "vi_bus_favorite_group")
public class VIFavoriteGroup {
    /**
     * Stays 0 until the row is stored. Insert turns 0 into a new id.
     */
    @PrimaryKey(autoGenerate = true)
    public int _id;
    public String groupName;

    public VIFavoriteGroup(String groupName) {
        this.groupName = groupName;
    }
}
