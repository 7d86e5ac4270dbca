/*
 * Defines request and response shapes for a nearby-bus query: Input sends position, radius and
 * language as strings; Output returns BusRouteGroupByGPS entries.
 */
package tms.tw.governmentcase.taipeitranwell.api.model

import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.BusRouteGroupByGPS
import tms.tw.governmentcase.taipeitranwell.base.StartApplication

class NearbyBus {
    /**
     * Language defaults from StartApplication.local_language when each Input is built; any value
     * other than "ZH" yields "EN".
     */
    data class Input (
        val lat: String? = "",
        val lng: String? = "",
        val radius: String? = "1000",
        var language: String? = if (StartApplication.local_language == "ZH") "ZH" else "EN"
    )
    data class Output (
        val result: MutableList<BusRouteGroupByGPS>? = mutableListOf()
    )

    /**
     * One stop-and-route record; every field defaults to zero or empty.
     */
    data class Result (
        val city: Int? = 0,
        val departure: String? = "",
        val destination: String? = "",
        val distance: Int? = 0,
        val lat: Double? = 0.0,
        val lng: Double? = 0.0,
        val routeID: String? = "",
        val routeName: String? = "",
        val status: String? = "",
        val stopID: String? = "",
        val stopName: String? = "",
        val stop_location_id: String? = ""
    )
}
