/*
 * Models one stop in a route's live view: stop identity, direction, the estimate text with its
 * type code, three transfer tags and the vehicles at the stop. Only stop ID and stop name have
 * setters; every other field is read-only here. The status and type codes are compared as strings,
 * not numbers.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo;

import java.util.ArrayList;

/**
 * 路線單一站牌的動態資訊 (去返程), one element of dynamicInfo.
 */
public class InOutboundInfo {

    private String stopID;
    private String stopName;
    private String status;            // "0" 去程, 其他 返程
    private String estimatetime;      // 預估到站 (顯示文字)
    private String estimatetimeType;  // "2" 不停靠, "5" 即將到站
    private String ubikeTag;
    private String metroTag;
    private String lightTag;
    /**
     * Never assigned in this class, so callers should handle null as well as an empty list.
     */
    private ArrayList<CarInfoBean> carInfo;

    public String getStopID() {
        return stopID;
    }

    public void setStopID(String stopID) {
        this.stopID = stopID;
    }

    public String getStopName() {
        return stopName;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }

    public String getStatus() {
        return status;
    }

    public String getEstimatetime() {
        return estimatetime;
    }

    public String getEstimatetimeType() {
        return estimatetimeType;
    }

    public String getUbikeTag() {
        return ubikeTag;
    }

    public String getMetroTag() {
        return metroTag;
    }

    public String getLightTag() {
        return lightTag;
    }

    public ArrayList<CarInfoBean> getCarInfo() {
        return carInfo;
    }

    /**
     * 停在此站的車輛
     */
    public static class CarInfoBean {
        private String carNumber;
        private String carType;
        private String carStatus;
        private String congestionLevel;

        public String getCarNumber() {
            return carNumber;
        }

        public String getCarType() {
            return carType;
        }

        public String getCarStatus() {
            return carStatus;
        }

        public String getCongestionLevel() {
            return congestionLevel;
        }
    }
}
