/*
 * Room entity for one bus-stop download, keyed by its downloadTime string, with a file path and a
 * status string. BusStopDownloadDao.queryByTime returns a row only while its status is '0'.
 */
package tms.tw.governmentcase.taipeitranwell.room.bus_table;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

//1. define table
@Entity(tableName = "BusStopDownload")
public class BusStopDownload {

    //2.defind primary key
    @PrimaryKey()
    @NonNull
    public String downloadTime;

    /**
     * Path that BusStopDownloadDao.deleteAllNotContition matches with LIKE when pruning rows.
     */
    public String filePath;
    public String status;

    //constructor
    public BusStopDownload(String downloadTime,String filePath, String status){
        this.downloadTime = downloadTime;
        this.filePath = filePath;
        this.status = status;
    }

}
