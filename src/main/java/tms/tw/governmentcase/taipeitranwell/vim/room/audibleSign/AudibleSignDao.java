/*
 * Persistence contract for audible-sign data. Crossroads, intersections, beacons and iBeacon
 * records each get single and list inserts plus a delete-all, and the query methods look up
 * audible signs, iBeacon records and beacon ids. The default methods combine these abstract calls
 * so a caller can replace a table's whole contents in one call: each one deletes first and inserts
 * afterwards, so the list passed in becomes the new contents. VIDbTool calls the query methods on
 * one of two databases, chosen by a stored flag.
 */
package tms.tw.governmentcase.taipeitranwell.vim.room.audibleSign;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.vim.room.AudibleSignData;

public interface AudibleSignDao {

    void insertCrossRoad(CrossRoad crossRoad);

    void insertCrossRoadDataList(List<CrossRoad> crossRoadList);

    void insertIBeaconData(IBeaconData iBeaconData);

    void insertIBeaconDataList(List<IBeaconData> iBeaconData);

    void insertIntersection(Intersection IntersectionList);

    void insertIntersectionList(List<Intersection> intersections);

    void insertBeaconData(Beacon beacon);

    void insertBeaconDataList(List<Beacon> beaconList);

    void deleteAllIntersectionData();

    void deleteAllCrossRoadData();

    void deleteAllBeaconData();

    List<IBeaconData> getAllIBeaconData();

    void deleteAllIBeaconData();

    /**
     * VIDbTool passes an instance id and an event string here.
     */
    List<AudibleSignData> getAudibleSign(String iid, String data);

    IBeaconData getIBeaconData(String uuid, int major);

    String getBeaconIid(String iid);

    List<Beacon> loadBeaconData();

    default void deleteAndInsertBeaconDataInTransaction(List<Beacon> beaconList) {
        deleteAllBeaconData();
        insertBeaconDataList(beaconList);
    }

    default void deleteAndInsertCrossRoadDataInTransaction(List<CrossRoad> crossRoadList) {
        deleteAllCrossRoadData();
        insertCrossRoadDataList(crossRoadList);
    }

    default void deleteAndInsertIntersectionDataInTransaction(List<Intersection> intersectionList) {
        deleteAllIntersectionData();
        insertIntersectionList(intersectionList);
    }

    /**
     * Clears all three tables before inserting anything, then inserts beacons, crossroads and
     * intersections in that order.
     */
    default void deleteAllAndInsertArrayInTransaction(List<Beacon> beaconDataList,
                                   List<CrossRoad> crossRoadDataList, List<Intersection> intersectionList) {
        deleteAllBeaconData();
        deleteAllCrossRoadData();
        deleteAllIntersectionData();
        insertBeaconDataList(beaconDataList);
        insertCrossRoadDataList(crossRoadDataList);
        insertIntersectionList(intersectionList);
    }

    default void deleteAndInsertIBeaconDataInTransaction(List<IBeaconData> iBeaconDataList) {
        deleteAllIBeaconData();
        insertIBeaconDataList(iBeaconDataList);
    }
}
