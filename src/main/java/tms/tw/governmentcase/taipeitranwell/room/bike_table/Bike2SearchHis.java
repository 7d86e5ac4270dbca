/*
 * Room entity for the bike_2_search_his table, with fields inherited from BikeSearchHis;
 * Bike2SearchHisDao orders its rows by searchTime.
 */
package tms.tw.governmentcase.taipeitranwell.room.bike_table;

import androidx.room.Entity;

import java.util.Date;

@Entity(tableName = "bike_2_search_his")
public class Bike2SearchHis extends BikeSearchHis {

    /**
     * Takes ten text values plus the Date searchTime, passes them to the superclass and assigns
     * each field again; _id is not a parameter.
     */
    public Bike2SearchHis(String stationID, String stationName, String address, String capacity, String availBike, String lng, String lat, String distance, String status, String status_desc, Date searchTime) {
        super(stationID, stationName, address, capacity, availBike, lng, lat, distance, status, status_desc, searchTime);
        this.stationID = stationID;
        this.stationName = stationName;
        this.address = address;
        this.capacity = capacity;
        this.availBike = availBike;
        this.lng = lng;
        this.lat = lat;
        this.distance = distance;
        this.status = status;
        this.status_desc = status_desc;
        this.searchTime = searchTime;
    }

}
