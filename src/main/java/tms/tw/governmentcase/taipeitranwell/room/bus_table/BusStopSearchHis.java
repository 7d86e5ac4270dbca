/*
 * Room entity for the bus_stop_search_his table, with one row per stop name and search time. The
 * two together form the key, so the same stop may appear once for each distinct time.
 */
package tms.tw.governmentcase.taipeitranwell.room.bus_table;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import java.util.Date;

@Entity(tableName = "bus_stop_search_his",primaryKeys = {"stopName","searchTime"})
public class BusStopSearchHis {

    @NonNull
    @ColumnInfo(name = "stopName")
    public String stopName;
    @NonNull
    @ColumnInfo(name = "searchTime")
    public Date searchTime;

    public BusStopSearchHis(@NonNull String stopName,@NonNull Date searchTime) {

        this.stopName = stopName;
        this.searchTime = searchTime;
    }


}
