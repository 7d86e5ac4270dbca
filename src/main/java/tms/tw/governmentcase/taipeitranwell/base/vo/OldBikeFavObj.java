/*
 * Holds one saved bike-station favourite as ten text fields, set together through the constructor
 * and read or changed with getters and setters. It does not extend Fav, so a group's addFav cannot
 * accept it.
 */
package tms.tw.governmentcase.taipeitranwell.base.vo;

public class OldBikeFavObj {
    private String Addr;
    private String CanBorrow;
    private String CanStopped;
    /**
     * Coordinates, counts, distance and update time are all stored as text; callers must parse
     * them for any arithmetic.
     */
    private String Lat;
    private String Long;
    private String distance;
    private String stopId;
    private String titleName;
    private String updateTime;
    /**
     * Kept as its own field because this class has no Fav parent to supply one.
     */
    private String favName;

    /**
     * All ten parameters are Strings, so passing them in the wrong order still compiles; aLong
     * fills the field named Long.
     */
    public OldBikeFavObj(String addr, String canBorrow, String canStopped, String lat, String aLong, String distance, String stopId, String titleName, String updateTime, String favName) {
        Addr = addr;
        CanBorrow = canBorrow;
        CanStopped = canStopped;
        Lat = lat;
        Long = aLong;
        this.distance = distance;
        this.stopId = stopId;
        this.titleName = titleName;
        this.updateTime = updateTime;
        this.favName = favName;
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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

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

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getFavName() {
        return favName;
    }

    public void setFavName(String favName) {
        this.favName = favName;
    }
}
