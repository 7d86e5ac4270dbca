/*
 * Plain holder for one iBeacon record with thirteen public fields, all filled by the constructor
 * in parameter order; AudibleSignDao.getIBeaconData returns this type.
 */
package tms.tw.governmentcase.taipeitranwell.vim.room.audibleSign;

public class IBeaconData {
    /**
     * Numeric fields use boxed Integer, unlike the int fields of Beacon and Intersection, so any
     * of them can be null, and unboxing a null one throws NullPointerException.
     */
    public Integer id;

    public String title;

    public String uuid;

    public Integer major_high_byte;

    public String city;

    public String coordinates;

    public Integer is_complicated;

    public String crosswalks;

    public String road_names;

    public String road_widths;

    public String position_names;

    public Integer min_rssi;

    /**
     * Kept as a String; nothing here parses it.
     */
    public String update_time;

    public IBeaconData(Integer id, String title, String uuid, Integer major_high_byte,
                       String city, String coordinates, Integer is_complicated,
                       String crosswalks, String road_names, String road_widths,
                       String position_names,Integer min_rssi, String update_time) {
        this.id = id;
        this.title = title;
        this.uuid = uuid;
        this.major_high_byte = major_high_byte;
        this.city = city;
        this.coordinates = coordinates;
        this.is_complicated = is_complicated;
        this.crosswalks = crosswalks;
        this.road_names = road_names;
        this.road_widths = road_widths;
        this.position_names = position_names;
        this.min_rssi = min_rssi;
        this.update_time = update_time;
    }
}
