/*
 * Room entity mapping the bike_2_favorite table, with its stored columns inherited from
 * BikeFavorite.
 */
package tms.tw.governmentcase.taipeitranwell.room.bike_table;

import androidx.room.Entity;

@Entity(tableName = "bike_2_favorite")
public class Bike2Favorite extends BikeFavorite {

    /**
     * Takes no _id; the load methods set it on the new object after construction.
     */
    public Bike2Favorite(String _stationID, String _stationName, String _address, String _lng, String _lat, int _groupId) {
        super(_stationID, _stationName, _address, _lng, _lat, _groupId);
        stationID = _stationID;
        stationName = _stationName;
        address = _address;
        lng = _lng;
        lat = _lat;
        groupId = _groupId;
    }
}
