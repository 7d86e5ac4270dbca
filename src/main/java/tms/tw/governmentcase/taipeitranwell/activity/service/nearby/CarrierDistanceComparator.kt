/*
 * Sorts TrafficPosition.OutputItem entries by ascending distance.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby

import tms.tw.governmentcase.taipeitranwell.api.model.TrafficPosition

class CarrierDistanceComparator : Comparator<Any?> {
    /**
     * Unlike the Int-based comparators, this one compares the distances as Double, so fractional
     * differences still order the entries.
     */
    override fun compare(lhs: Any?, rhs: Any?): Int {
        // A missing distance sorts before any known one
        return compareValues(
            (lhs as TrafficPosition.OutputItem).distance?.toDouble(),
            (rhs as TrafficPosition.OutputItem).distance?.toDouble()
        )
    }
}
