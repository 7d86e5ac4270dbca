package tms.tw.governmentcase.taipeitranwell.transfer.vo;

import java.io.Serializable;

/**
 * A place found by the location searches: its name (Content), address and position. Lat and Lon
 * stay null until set, which tells an unchosen place from one at 0,0.
 */
public class SearchLocation implements Serializable {
    private String Content;
    private String addr;
    private Double Lat;
    private Double Lon;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public Double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public Double getLon() {
        return Lon;
    }

    public void setLon(double lon) {
        Lon = lon;
    }
}
