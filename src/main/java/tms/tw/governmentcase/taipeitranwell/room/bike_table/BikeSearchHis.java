/*
 * Room entity for the bike_search_his table, holding a station snapshot plus the time it was
 * searched. Every station field is kept as text, and the Date passes through DateConverter on the
 * way in and out. Saving a station already stored through the DAO's REPLACE inserts overwrites its
 * row, including searchTime.
 */
package tms.tw.governmentcase.taipeitranwell.room.bike_table;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.Date;

import tms.tw.governmentcase.taipeitranwell.room.converter.DateConverter;

/**
 * One row per station, since stationID is the primary key.
 */
@Entity(tableName = "bike_search_his")
@TypeConverters({DateConverter.class})
public class BikeSearchHis {

    /**
     * 站點編號 primary key
     */
    @PrimaryKey
    @NonNull
    public String stationID;
    /**
     * 站點名稱
     */
    public String stationName;
    /**
     * 站點位置
     */
    public String address;
    /**
     * 此站點的容量
     */
    public String capacity;
    /**
     * 此站點的總數量
     */
    public String availBike;
    /**
     * 站點地圖上的經度
     */
    public String lng;
    /**
     * 站點地圖上的緯度
     */
    public String lat;
    /**
     * 此站點的使用者與我的距離
     */
    public String distance;
    /**
     * 此站點的維護狀態
     */
    public String status;
    /**
     * 此站點的使用中或暫停使用
     */
    public String status_desc;

    // The history list query orders on this column's stored form, newest first, and a null value
    // is stored as NULL.
    public Date searchTime;

    // The DAO's read path calls this constructor with every column in this order, so changing the
    // parameter order must be matched there.
    public BikeSearchHis(@NonNull String stationID,
                      String stationName,
                      String address,
                      String capacity,
                      String availBike,
                      String lng,
                      String lat,
                      String distance,
                      String status,
                      String status_desc,
                      Date searchTime) {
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
