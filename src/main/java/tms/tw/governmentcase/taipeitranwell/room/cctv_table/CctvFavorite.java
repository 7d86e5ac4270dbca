/*
 * Maps one row of the cctv_favorite table to an object holding a camera id, name, stream and
 * preview addresses, and an integer group number, with _id filled in by the database.
 */
package tms.tw.governmentcase.taipeitranwell.room.cctv_table;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "cctv_favorite")
public class CctvFavorite implements Serializable {
    /**
     * The constructor leaves this at 0, and the insert statement turns 0 into NULL so SQLite picks
     * a new key.
     */
    @PrimaryKey(autoGenerate = true)
    public int _id;


    @ColumnInfo(name = "cctvId")
    public String cctvId;



    @ColumnInfo(name = "cctvName")
    public String cctvName;

    @ColumnInfo(name = "videoStreamURL")
    public String videoStreamURL;

    @ColumnInfo(name = "videoPreviewImgUrl")
    public String videoPreviewImgUrl;

    @ColumnInfo(name = "groupId")
    public int groupId;

    public CctvFavorite(String cctvId, String cctvName, String videoStreamURL, String videoPreviewImgUrl, int groupId) {
        this.cctvId = cctvId;
        this.cctvName = cctvName;
        this.videoStreamURL = videoStreamURL;
        this.videoPreviewImgUrl = videoPreviewImgUrl;
        this.groupId = groupId;
    }


}
