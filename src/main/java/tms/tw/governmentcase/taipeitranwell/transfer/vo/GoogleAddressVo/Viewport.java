/*
 * Serializable holder for a viewport given by two corner objects, northeast and southwest, stored
 * and returned as the same references.
 */
package tms.tw.governmentcase.taipeitranwell.transfer.vo.GoogleAddressVo;

import java.io.Serializable;

/**
 * @Description viewport structure
 */
public class Viewport implements Serializable {

    /**
     * Fixed so the serialized form stays readable while the fields are unchanged.
     */
    private static final long serialVersionUID = -8791845447894343155L;
    private Northeast2 northeast;
    private Southwest2 southwest;

    public Northeast2 getNortheast() {
        return northeast;
    }

    public void setNortheast(Northeast2 northeast) {
        this.northeast = northeast;
    }

    public Southwest2 getSouthwest() {
        return southwest;
    }

    public void setSouthwest(Southwest2 southwest) {
        this.southwest = southwest;
    }


}
