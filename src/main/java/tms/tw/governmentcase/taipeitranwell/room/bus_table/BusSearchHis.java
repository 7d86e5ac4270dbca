/*
 * Room entity for the table bus_search_his, where each row is one searched bus route keyed by
 * routeId. A row stores the route names, end stations in two languages, the route type, an int
 * city code and the time of the search. Because routeId is the key, a replacing insert of the same
 * route overwrites its row instead of adding another.
 */
package tms.tw.governmentcase.taipeitranwell.room.bus_table;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;

import java.util.Date;

@Entity(tableName = "bus_search_his")
public class BusSearchHis {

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
    public int city;

    /**
     * 該資料紀錄，使用者搜尋的時間點
     */
    public Date searchTime;

    /**
     * Arguments run departure, destination, then their English forms. BusSearchTimesHis takes
     * these in a different order, so check the order when copying values between the two.
     */
    public BusSearchHis(String routeId, String routeName, String routeNameEn, String departure, String destination, String departureEn, String destinationEn, String routeType, int city, Date searchTime){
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
    }
}
