/*
 * Request and response shapes for a nearby-position lookup, with every field a nullable string
 * that has a default.
 */
package tms.tw.governmentcase.taipeitranwell.api.model

import tms.tw.governmentcase.taipeitranwell.base.StartApplication

class TrafficPosition {
    data class Input(
        val lat: String? = "",
        val lng:String? = "",
        var type: String? ="",
        val language:String? = if (StartApplication.local_language == "ZH") "ZH" else "EN",
        val radius:String? = "1000"
    )

    class Output : ArrayList<OutputItem>()

    data class OutputItem(
        val lat:String? ="",
        val lng:String? =  "",
        val stationCode:String? = "",
        val stationName:String? = "",
        val type:String? = "",
        val distance:String? = ""
    )
}
