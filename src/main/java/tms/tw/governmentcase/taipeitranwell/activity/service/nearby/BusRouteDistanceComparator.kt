/*
 * Sorts BusRouteGroupByGPS items by ascending distance; any other element type makes the cast
 * throw.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby

import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.BusRouteGroupByGPS

class BusRouteDistanceComparator : Comparator<Any?> {
    override fun compare(lhs: Any?, rhs: Any?): Int {
        // Distances that convert to the same Int tie.
        return (lhs as BusRouteGroupByGPS).distance.toInt()
            .compareTo((rhs as BusRouteGroupByGPS).distance.toInt())
    }
}
