/*
 * Room entity for the table bus_search_times_his, where each row is one route keyed by routeId. A
 * row tracks how many times the route was searched and when it was last searched, alongside the
 * route names, end stations, type and city. The constructor takes a primitive int for city and
 * count and boxes them into Integer fields.
 */
package tms.tw.governmentcase.taipeitranwell.room.bus_table;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;

import java.util.Date;

@Entity(tableName = "bus_search_times_his")
public class BusSearchTimesHis {

    /**
     * 路線代碼
     */
    @NotNull
    @PrimaryKey
    public String routeId;

    /**
     * 路線名稱
     */
    public String routeName;

    /**
     * 路線名稱 (英文)
     */
    public String routeNameEn;

    /**
     * 起終點站
     * 起點站
     */
    public String departure;

    /**
     * 起終點站
     * 終點站
     */
    public String destination;

    /**
     * 起終點站(英文)
     * 起點站
     */
    public String departureEn;

    /**
     * 起終點站(英文)
     * 終點站
     */
    public String destinationEn;

    /**
     * 路線類型
     */
    public String routeType;

    /**
     * 縣市類型
     */
    public Integer city;

    /**
     * 該資料紀錄，使用者最後搜尋的時間點
     */
    public Date searchTime;

    /**
     * 該資料紀錄，使用者搜尋的總次數
     */
    public Integer count;

    /**
     * Parameters run departure, departureEn, destination, destinationEn, unlike BusSearchHis, and
     * updateSearchTimes follows this order. Passing a null Integer for city or count throws
     * NullPointerException when it is unboxed.
     */
    public BusSearchTimesHis(String routeId, String routeName, String routeNameEn, String departure, String departureEn, String destination, String destinationEn, String routeType, int city, Date searchTime, int count){
        this.routeId = routeId;
        this.routeName = routeName;
        this.routeNameEn = routeNameEn;
        this.departure = departure;
        this.destination = destination;
        this.departureEn = departureEn;
        this.destinationEn = destinationEn;
        this.routeType = routeType;
        this.city = city;
        this.searchTime = searchTime;
        this.count = count;
    }
}
