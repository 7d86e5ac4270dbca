/*
 * Plain holder for one intersection row; the constructor sets all seven public fields in parameter
 * order, and its int fields cannot be null, unlike the boxed ones in IBeaconData.
 */
package tms.tw.governmentcase.taipeitranwell.vim.room.audibleSign;

public class Intersection {
    public int id;

    public int crossroad_id;

    public String intersection_name;

    public String direction;

    public int road_width;

    public String event_code;

    public int merge;

    public Intersection(int id, int crossroad_id, String intersection_name,
                        String direction, int road_width, String event_code, int merge){
        this.id=id;
        this.crossroad_id=crossroad_id;
        this.intersection_name=intersection_name;
        this.direction=direction;
        this.road_width=road_width;
        this.event_code=event_code;
        this.merge=merge;
    }
}
