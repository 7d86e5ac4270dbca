/*
 * Defines the request and reply records for a route's live stop information: a request names a
 * route, and each reply gives a direction with its stops.
 */
package tms.tw.governmentcase.taipeitranwell.api

import tms.tw.governmentcase.taipeitranwell.base.StartApplication

class PtDynamicInfoData {
    data class Input(
        val routeId : String,
        val language : String = if(StartApplication.local_language == "ZH") "ZH" else "EN"
    )

    data class Output (
        val direction : String,
        val dynamicInfo : List<StopInfo> = emptyList()
    )

    /**
     * Coordinates, sequence and time are strings that default to empty.
     */
    data class StopInfo (
        val lng : String = "",
        val lat : String = "",
        val seq : String = "",
        val stopID : String = "",
        val stopName : String = "",
        val time : String = "",
    )

    companion object {
        val FD = ""
    }
}
