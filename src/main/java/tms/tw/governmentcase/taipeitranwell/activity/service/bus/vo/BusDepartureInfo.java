package tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo;

import java.util.List;

/**
 * 所有buffer 的發車資訊
 */
public class BusDepartureInfo {

    /**
     * All fields are public and the constructor sets none of them, so the strings and both lists
     * stay null until assigned.
     */
    public String stationName;         // 站點名稱
    public String route_info;        // 路線資訊
    public String buffer;            // buffer 編號
    public String unit;              // 單位(Min/Hour)
    public List<String> firstEndTime; // 首末班車時間
    public List<String> spacing;     //發車間距
    public String tel;                //電話
    public String payment;            // 付款方式

    public BusDepartureInfo() {

    }
}
