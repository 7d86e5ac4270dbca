/*
 * Plain holder for one beacon row; the constructor fills every public field in parameter order and
 * checks nothing.
 */
package tms.tw.governmentcase.taipeitranwell.vim.room.audibleSign;

public class Beacon {
    public int id;

    public String instance_id;

    public String namespace_id;

    public int crossroad_id;

    public Beacon(int id,String instance_id,String namespace_id,int crossroad_id){
        this.id=id;
        this.instance_id=instance_id;
        this.namespace_id=namespace_id;
        this.crossroad_id=crossroad_id;
    }
}
