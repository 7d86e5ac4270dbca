/*
 * Room entity for the table bus_routes_download_table, where each row is one download record keyed
 * by its downloadTime string and holds a local file path and a status string.
 */
package tms.tw.governmentcase.taipeitranwell.room.bus_table;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 本地手機對於此資料表的download紀錄。
 */
@Entity(tableName = "bus_routes_download_table")
public class BusRoutesDownload {

    /**
     * downloadTime 作為download紀錄的辨識號碼
     */
    @PrimaryKey
    @NonNull
    public String downloadTime;

    /**
     * 此筆download下來的檔案路徑位址 (local端)
     */
    @ColumnInfo(name = "filePath")
    public String filePath;

    /**
     * 此筆下載檔案的狀態
     */
    @ColumnInfo(name = "status")
    public String status;


    /**
     * queryByTime also builds records through this constructor, passing null for any column stored
     * as NULL.
     */
    public BusRoutesDownload(@NonNull String downloadTime, String filePath, String status){
        this.downloadTime = downloadTime;
        this.filePath = filePath;
        this.status = status;
    }
}
