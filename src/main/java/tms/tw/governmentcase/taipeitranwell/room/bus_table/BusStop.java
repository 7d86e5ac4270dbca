/*
 * Room entity for the BusStop table. Each row ties one stop to one route and holds stop and route
 * names, departure and destination, each paired with an En-suffixed field, plus status, stop
 * location, route type and the position seq. The constructor never sets _id, so it stays 0 and
 * Room assigns a new row id on insert.
 */
package tms.tw.governmentcase.taipeitranwell.room.bus_table;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

//1. define table
@Entity(tableName = "BusStop")
public class BusStop {

    /**
     * With autoGenerate, a value of 0 is treated as unset, so each inserted BusStop gets a new id
     * instead of replacing another row.
     */
    @PrimaryKey(autoGenerate = true) //自動給序號
    public int _id = 0;

    public String city;
    public String stopID;
    public String stopName;
    public String stopNameEn;
    public String routeID;
    public String routeName;
    public String routeNameEn;
    public String departure;
    public String destination;
    public String departureEn;
    public String destinationEn;
    public String status;
    public String stopLocationID;
    /**
     * Primitive int, so a stop built without a position still stores 0 rather than NULL.
     */
    public int seq;
    public String routeType;

    //constructor
    public  BusStop(String city, String stopID, String stopName, String stopNameEn, String routeID,
                    String routeName, String routeNameEn, String departure, String destination,
                    String departureEn, String destinationEn, String status, String stopLocationID,
                    String routeType, int seq){
        this.city = city;
        this.stopID = stopID;
        this.stopName = stopName;
        this.stopNameEn = stopNameEn;
        this.routeID = routeID;
        this.routeName = routeName;
        this.routeNameEn = routeNameEn;
        this.departure = departure;
        this.destination = destination;
        this.departureEn = departureEn;
        this.destinationEn = destinationEn;
        this.status = status;
        this.stopLocationID = stopLocationID;
        // The parameter order ends with routeType before seq, unlike the field order, so callers
        // must pass arguments in the constructor's order.
        this.seq = seq;
        this.routeType = routeType;
    }

}
