/*
 * Room entity for bus_table, one row per route, holding its names and end points in local and
 * En-suffixed forms, a type and an int city code. Gson also fills it from JSON.
 */
package tms.tw.governmentcase.taipeitranwell.room.bus_table;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "bus_table")
public class BusTable {
    /**
     * routeId is the primary key and must not be null; Gson reads it from the JSON key routeID.
     */
    @PrimaryKey
    @NonNull
    @SerializedName("routeID")
    public String routeId;

    public String routeName;
    public String routeNameEn;
    public String departure;
    public String destination;
    public String departureEn;
    public String destinationEn;
    public String routeType;

    public int city;

    public BusTable(@NonNull String routeId, String routeName, String routeNameEn, String departure, String destination, String departureEn, String destinationEn, String routeType, int city) {
        this.routeId = routeId;
        this.routeName = routeName;
        this.routeNameEn = routeNameEn;
        this.departure = departure;
        this.destination = destination;
        this.departureEn = departureEn;
        this.destinationEn = destinationEn;
        this.routeType = routeType;
        this.city = city;
    }
}
