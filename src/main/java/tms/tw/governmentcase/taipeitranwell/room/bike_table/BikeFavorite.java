/*
 * Room entity for a saved bike station in table bike_favorite. It holds the station id, name,
 * address, coordinates as strings and a group number.
 */
package tms.tw.governmentcase.taipeitranwell.room.bike_table;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "bike_favorite")
public class BikeFavorite {
    /**
     * When left at 0, the key is assigned by SQLite on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int _id;
    @NonNull
    public String stationID;
    public String stationName;
    public String address;
    public String lng;
    public String lat;
    public int groupId;

    public BikeFavorite(@NonNull String stationID, String stationName, String address, String lng, String lat, int groupId) {
        this.stationID = stationID;
        this.stationName = stationName;
        this.address = address;
        this.lng = lng;
        this.lat = lat;
        this.groupId = groupId;
    }
}
