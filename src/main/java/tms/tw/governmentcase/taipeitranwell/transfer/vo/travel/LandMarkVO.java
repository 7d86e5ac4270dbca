/*
 * Serializable landmark record with four string fields, LOCATION and three QUERY ones, and two
 * double values Y and X, each reached through plain accessors whose names keep the fields'
 * upper-case spelling.
 */
package tms.tw.governmentcase.taipeitranwell.transfer.vo.travel;

import java.io.Serializable;

public class LandMarkVO implements Serializable {
    private String LOCATION;
    private String QUERYSERVICECODE;
    private String QUERYTYPE;
    private String QUERYSERVICE;
    /**
     * Primitive doubles default to 0.0, so a record whose Y or X was never set reads as 0.0 rather
     * than as missing.
     */
    private double Y;
    private double X;

    public String getLOCATION() {
        return LOCATION;
    }

    public void setLOCATION(String LOCATION) {
        this.LOCATION = LOCATION;
    }

    public String getQUERYSERVICECODE() {
        return QUERYSERVICECODE;
    }

    public void setQUERYSERVICECODE(String QUERYSERVICECODE) {
        this.QUERYSERVICECODE = QUERYSERVICECODE;
    }

    public String getQUERYTYPE() {
        return QUERYTYPE;
    }

    public void setQUERYTYPE(String QUERYTYPE) {
        this.QUERYTYPE = QUERYTYPE;
    }

    public String getQUERYSERVICE() {
        return QUERYSERVICE;
    }

    public void setQUERYSERVICE(String QUERYSERVICE) {
        this.QUERYSERVICE = QUERYSERVICE;
    }

    public double getY() {
        return Y;
    }

    public void setY(double y) {
        Y = y;
    }

    public double getX() {
        return X;
    }

    public void setX(double x) {
        X = x;
    }
}
