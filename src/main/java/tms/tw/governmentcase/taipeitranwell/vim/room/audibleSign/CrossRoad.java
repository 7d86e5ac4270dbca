/*
 * Plain holder pairing an int id with a crossroad name, both set by the constructor.
 */
package tms.tw.governmentcase.taipeitranwell.vim.room.audibleSign;

public class CrossRoad {
    public int id;

    public String crossroad_name;

    public CrossRoad(int id,String crossroad_name){
        this.id=id;
        this.crossroad_name=crossroad_name;
    }
}
