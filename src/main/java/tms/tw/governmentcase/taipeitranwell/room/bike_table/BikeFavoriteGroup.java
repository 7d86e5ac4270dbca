/*
 * Room entity for a named bike favorites group; SQLite assigns its _id on insert.
 */
package tms.tw.governmentcase.taipeitranwell.room.bike_table;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "bike_favorite_group")
public class BikeFavoriteGroup {
    @PrimaryKey(autoGenerate = true)
    public int _id;
    public String groupName;

    public BikeFavoriteGroup(String groupName) {
        this.groupName = groupName;
    }
}
