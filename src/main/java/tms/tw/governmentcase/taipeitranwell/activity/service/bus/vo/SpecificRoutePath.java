/*
 * Holds one point of a route path as longitude and latitude strings; both stay null until set, and
 * nothing parses them as numbers.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo;

/**
 * 特定Bus路線的座標資訊
 */
public class SpecificRoutePath {
    private String pathLng;
    private String pathLat;

    public String getPathLng() {
        return pathLng;
    }

    public void setPathLng(String pathLng) {
        this.pathLng = pathLng;
    }

    public String getPathLat() {
        return pathLat;
    }

    public void setPathLat(String pathLat) {
        this.pathLat = pathLat;
    }
}
