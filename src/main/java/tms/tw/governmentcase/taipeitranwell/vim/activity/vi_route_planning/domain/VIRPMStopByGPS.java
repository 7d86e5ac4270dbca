/*
 * Holds a stop name and its distance in public fields that the constructor sets.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning.domain;

public class VIRPMStopByGPS {
    public String stopName;
    public Integer distance;

    public VIRPMStopByGPS(String stopName, Integer distance) {
        this.stopName = stopName;
        this.distance = distance;
    }
}
