/*
 * Defines the request and reply records for a timetable query between two station codes at a
 * departure time; each reply gives a train number and its times.
 */
package tms.tw.governmentcase.taipeitranwell.api

import tms.tw.governmentcase.taipeitranwell.base.StartApplication

class HighSpeedTimeTableData {
    /**
     * Language defaults to "ZH" only when StartApplication.local_language is exactly "ZH"; any
     * other value gives "EN".
     */
    data class Input(
        val startStationCode : String,
        val endStationCode : String,
        val departureTime : String,
        val language : String = if(StartApplication.local_language == "ZH") "ZH" else "EN"
    )

    data class Output (
        val tranNo : String = "",
        val departureTime : String = "",
        val arrivalTime : String = "",
        val travelTime : String = ""
    )

    companion object {
        val FD = ""
    }
}
