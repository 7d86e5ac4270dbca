/*
 * Holds one stop's dynamic bus data as Gson parses it from JSON. Each field is bound to a
 * capitalized JSON key through @SerializedName, so renaming a Java field leaves the wire format
 * unchanged, while changing an annotation changes it. Values other than seqNo and cars are kept as
 * the strings received. The class only stores them and hands them back through plain getters and
 * setters.
 */
package tms.tw.governmentcase.taipeitranwell.VO;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BusDynamicVo implements Serializable{
    @SerializedName("EstimateColor")
    private String estimateColor;
    @SerializedName("EstimateTime")
    private String estimateTime;
    @SerializedName("GoBack")
    private String goBack;
    @SerializedName("NameEn")
    private String nameEn;
    @SerializedName("NameZh")
    private String nameZh;
    @SerializedName("RouteId")
    private String routeId;
    /**
     * Integer rather than int, so a missing SeqNo key leaves null instead of 0, and callers that
     * unbox it must handle null.
     */
    @SerializedName("SeqNo")
    private Integer seqNo;
    @SerializedName("StationId")
    private String stationId;
    /**
     * Gson builds each element from the Cars array as a BusDynamicCarVo. When this object goes
     * through Java serialization, those elements must be serializable as well.
     */
    @SerializedName("Cars")
    private List<BusDynamicCarVo> cars;

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getNameZh() {
        return nameZh;
    }

    public void setNameZh(String nameZh) {
        this.nameZh = nameZh;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public Integer getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(Integer seqNo) {
        this.seqNo = seqNo;
    }

    public String getGoBack() {
        return goBack;
    }

    public void setGoBack(String goBack) {
        this.goBack = goBack;
    }

    public String getEstimateTime() {
        return estimateTime;
    }

    public void setEstimateTime(String estimateTime) {
        this.estimateTime = estimateTime;
    }

    public String getEstimateColor() {
        return estimateColor;
    }

    public void setEstimateColor(String estimateColor) {
        this.estimateColor = estimateColor;
    }

    public List<BusDynamicCarVo> getCars() {
        return cars;
    }

    public void setCars(List<BusDynamicCarVo> cars) {
        this.cars = cars;
    }
}
