/*
 * Serializable segment holding a start and an end point as longitude and latitude doubles, plus an
 * integer Sort value, all set and read through plain accessors.
 */
package tms.tw.governmentcase.taipeitranwell.transfer.vo;

import java.io.Serializable;

public class RouteMutiPoint implements Serializable {
    /**
     * Primitive fields default to 0 when never set, so an unset coordinate reads as 0.0 and cannot
     * be told apart from a real zero.
     */
    private double StartPointLon;
    private double StartPointLat;
    private double EndPointLon;
    private double EndPointLat;
    private int Sort;

    public double getStartPointLon() {
        return StartPointLon;
    }

    public void setStartPointLon(double startPointLon) {
        StartPointLon = startPointLon;
    }

    public double getStartPointLat() {
        return StartPointLat;
    }

    public void setStartPointLat(double startPointLat) {
        StartPointLat = startPointLat;
    }

    public double getEndPointLon() {
        return EndPointLon;
    }

    public void setEndPointLon(double endPointLon) {
        EndPointLon = endPointLon;
    }

    public double getEndPointLat() {
        return EndPointLat;
    }

    public void setEndPointLat(double endPointLat) {
        EndPointLat = endPointLat;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }
}
