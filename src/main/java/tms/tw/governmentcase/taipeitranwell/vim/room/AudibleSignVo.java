/*
 * Groups five lists of related records: beacon devices, crossroads, two intersection lists and
 * beacon data. It has only getters and setters and no logic, so each list stays null until it is
 * set and is handed back as is. Both intersection lists hold the same `Intersection` type and are
 * kept apart only by which setter stored them. The beacon data entries use `IBeaconData`, the same
 * type `ViDb` stores as an entity.
 */
package tms.tw.governmentcase.taipeitranwell.vim.room;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.vim.room.audibleSign.Beacon;
import tms.tw.governmentcase.taipeitranwell.vim.room.audibleSign.CrossRoad;
import tms.tw.governmentcase.taipeitranwell.vim.room.audibleSign.IBeaconData;
import tms.tw.governmentcase.taipeitranwell.vim.room.audibleSign.Intersection;

public class AudibleSignVo {
    private List<Beacon> beaconDevice;
    private List<CrossRoad> crossroadData;
    private List<Intersection> intersectionData;
    /**
     * Same element type as `intersectionData`, but stored in its own field and never merged with
     * it here.
     */
    private List<Intersection> intersectionDataNew;
    /**
     * Elements are `IBeaconData`, the type `ViDb` registers as an entity.
     */
    private List<IBeaconData> sbrightData;

    public List<Beacon> getBeaconDevice() {
        return beaconDevice;
    }

    public void setBeaconDevice(List<Beacon> beaconDevice) {
        this.beaconDevice = beaconDevice;
    }

    public List<CrossRoad> getCrossroadData() {
        return crossroadData;
    }

    public void setCrossroadData(List<CrossRoad> crossroadData) {
        this.crossroadData = crossroadData;
    }

    public List<Intersection> getIntersectionData() {
        return intersectionData;
    }

    public void setIntersectionData(List<Intersection> intersectionData) {
        this.intersectionData = intersectionData;
    }

    public List<Intersection> getIntersectionDataNew() {
        return intersectionDataNew;
    }

    public void setIntersectionDataNew(List<Intersection> intersectionDataNew) {
        this.intersectionDataNew = intersectionDataNew;
    }

    public List<IBeaconData> getSbrightData() {
        return sbrightData;
    }

    public void setSbrightData(List<IBeaconData> sbrightData) {
        this.sbrightData = sbrightData;
    }
}
