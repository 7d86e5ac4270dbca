/*
 * Request and response shapes for a distance-based station query. Input sends a coordinate, a
 * distance and a language code, and Output returns BikeStationByLBS entries with an update time.
 * Station is a separate record that Output does not reference.
 */
package tms.tw.governmentcase.taipeitranwell.api.model

import tms.tw.governmentcase.taipeitranwell.activity.service.bike.vo.BikeStationByLBS
import tms.tw.governmentcase.taipeitranwell.base.StartApplication

class Bike2Info {
    /**
     * Counts and distance are Ints and coordinates are Doubles, all defaulting to zero, unlike
     * Input's text fields.
     */
    data class Station(
        val address: String? = "",
        val availBike: Int? = 0,
        val capacity: Int? = 0,
        val distance: Int? = 0,
        val lat: Double? = 0.0,
        val lng: Double? = 0.0,
        val stationID: String? = "",
        val stationName: String? = "",
        val status: String? = "",
        val statusDesc: String? = ""
    )

    /**
     * Any local_language other than "ZH" gives "EN".
     */
    data class Input(
        val lat: String? = "",
        val lng: String? = "",
        val distance: String? = "1000",
        var language: String? = if (StartApplication.local_language == "ZH") "ZH" else "EN"
    )

    /**
     * Each Output gets its own new empty list by default.
     */
    data class Output(
        val stations: MutableList<BikeStationByLBS>? = mutableListOf(),
        val updateTime: String? = ""
    )
}
