package tms.tw.governmentcase.taipeitranwell.room.transit;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;

import java.util.Date;

/**
 * One row a place text, with its last search time and how many times it was chosen.
 */
@Entity(tableName = "transit_search_times_his")
public class TransitSearchTimesHis {

    @NotNull
    @PrimaryKey
    public String content;

    public String lat;

    public String lon;

    public Date searchTime;

    public Integer count;

    public TransitSearchTimesHis(@NotNull String content, String lat, String lon, Date searchTime, Integer count) {
        this.content = content;
        this.lat = lat;
        this.lon = lon;
        this.searchTime = searchTime;
        this.count = count;
    }
}
