/*
 * Holds only an int _id, marked as a Room primary key.
 */
package tms.tw.governmentcase.taipeitranwell.room.bus_table;

import androidx.room.PrimaryKey;

public class FavoritBusInfo {
    @PrimaryKey
    public int _id;


}
