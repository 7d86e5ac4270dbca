/*
 * One cctv_favorite_group row: a name, and an _id that stays 0 until an insert assigns it or a
 * read sets it.
 */
package tms.tw.governmentcase.taipeitranwell.room.cctv_table;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "cctv_favorite_group")
public class CctvFavoriteGroup {
    @PrimaryKey(autoGenerate = true)
    public int _id;

    @ColumnInfo(name = "groupName")
    public String groupName;

    public CctvFavoriteGroup(String groupName) {
        this.groupName = groupName;
    }


}
