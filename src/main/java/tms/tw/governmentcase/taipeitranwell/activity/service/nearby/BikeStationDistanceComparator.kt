/*
 * Sorts bike stations by ascending distance; each element must be a BikeStationByLBS or the cast
 * throws ClassCastException.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby

import tms.tw.governmentcase.taipeitranwell.activity.service.bike.vo.BikeStationByLBS

class BikeStationDistanceComparator : Comparator<Any?> {
    override fun compare(lhs: Any?, rhs: Any?): Int {
        // Both distances go through toInt first, so two values that convert to the same Int
        // compare as equal.
        return (lhs as BikeStationByLBS).distance.toInt()
            .compareTo((rhs as BikeStationByLBS).distance.toInt())
    }
}
