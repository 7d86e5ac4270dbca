package tms.tw.governmentcase.taipeitranwell.room.transit;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;

import java.util.Date;

/**
 * A place the user chose in the place chooser, one row a place text; choosing it again overwrites
 * the row with the new search time.
 */
@Entity(tableName = "transit_search_his")
public class TransitSearchHis {

    /**
     * 地點名稱
     */
    @NotNull
    @PrimaryKey
    public String content;

    public String lat;

    public String lon;

    /**
     * 該資料紀錄，使用者搜尋的時間點
     */
    public Date searchTime;

    public TransitSearchHis(@NotNull String content, String lat, String lon, Date searchTime) {
        this.content = content;
        this.lat = lat;
        this.lon = lon;
        this.searchTime = searchTime;
    }
}
