package tms.tw.governmentcase.taipeitranwell.base.vo;

/**
 * A saved bike station: its id, name, address, bikes to borrow and free docks, place, distance
 * from the user (km) and the time of its counts. A group treats two stations of the same name as
 * the same.
 */
public class FavBike extends Fav {
    private String stopId;
    // Its name is the JSON key by which favorite.Favorite tells a saved bike from a bus stop.
    private String titleName;
    private String Addr;
    private String CanBorrow;
    private String CanStopped;
    private String Lat;
    private String Long;
    private Double Distance;
    private String UpdateTime;

    public String getStopId() {
        return stopId;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getAddr() {
        return Addr;
    }

    public void setAddr(String addr) {
        Addr = addr;
    }

    public String getCanBorrow() {
        return CanBorrow;
    }

    public void setCanBorrow(String canBorrow) {
        CanBorrow = canBorrow;
    }

    public String getCanStopped() {
        return CanStopped;
    }

    public void setCanStopped(String canStopped) {
        CanStopped = canStopped;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLong() {
        return Long;
    }

    public void setLong(String aLong) {
        Long = aLong;
    }

    public Double getDistance() {
        return Distance;
    }

    public void setDistance(Double distance) {
        Distance = distance;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }
}
