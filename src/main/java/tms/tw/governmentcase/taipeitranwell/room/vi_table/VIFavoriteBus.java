/*
 * One saved bus favorite row: a route with a start stop and an end stop, filed under a group
 * through groupId.
 */
package tms.tw.governmentcase.taipeitranwell.room.vi_table;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "vi_bus_favorite_bus")
public class VIFavoriteBus {
    /**
     * The constructor leaves this at 0, and the insert binds it through nullif(?, 0), so 0 makes
     * SQLite assign a new id.
     */
    @PrimaryKey(autoGenerate = true)
    public int _id;
    public int groupId;
    public String startStopName;
    public String startStopId;
    public String endStopName;
    public String endStopId;
    public String routeId;
    public String routeName;

    public VIFavoriteBus(int groupId, String startStopName, String startStopId, String endStopName, String endStopId, String routeId, String routeName) {
        this.groupId = groupId;
        this.startStopName = startStopName;
        this.startStopId = startStopId;
        this.endStopName = endStopName;
        this.endStopId = endStopId;
        this.routeId = routeId;
        this.routeName = routeName;
    }
}
