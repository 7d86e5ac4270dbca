/*
 * Sorts lists of BusRouteGroupByGPS by the distance of each list's first element, ascending.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby

import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.BusRouteGroupByGPS

class BusRouteGroupDistanceComparator : Comparator<Any?> {
    override fun compare(lhs: Any?, rhs: Any?): Int {
        // An empty list throws IndexOutOfBoundsException, and the rest of each list is ignored.
        return (lhs as List<BusRouteGroupByGPS>)[0].distance.toInt()
            .compareTo((rhs as List<BusRouteGroupByGPS>)[0].distance.toInt())
    }
}
