/*
 * Plain holder for one place: a name, coordinates and an int type.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo;

public class PlacesResult {
    public String name;
    public double lat;
    public double lng;
    public int type;
}
