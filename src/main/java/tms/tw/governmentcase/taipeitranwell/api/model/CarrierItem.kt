/*
 * Contract exposing a carrier type and arrival times, which default to null.
 */
package tms.tw.governmentcase.taipeitranwell.api.model

interface CarrierItem {
    val carrierType: Int
    val arrTime: List<*>?
        get() = null
}
