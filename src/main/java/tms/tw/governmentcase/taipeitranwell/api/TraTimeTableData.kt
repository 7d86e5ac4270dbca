/*
 * Holds the request and result shapes for a train timetable lookup: Input names two stations and a
 * departure time, and each Output is one train row.
 */
package tms.tw.governmentcase.taipeitranwell.api

import tms.tw.governmentcase.taipeitranwell.base.StartApplication

class TraTimeTableData {

    companion object {
        val FD = String()
    }


    /**
     * language is read from StartApplication.local_language each time an Input is built; any value
     * other than "ZH" becomes "EN".
     */
    data class Input(
        val startStationCode: String,
        val endStationCode: String,
        val departureTime: String,
        val language: String =
            if (StartApplication.local_language == "ZH") "ZH"
            else "EN",
    )

    data class Output(
        val tranNo: String = "",
        val kindCode: String = "",
        val kindName: String = "",
        val departureCode: String = "",
        val departureStation: String = "",
        val arrivalCode: String = "",
        val arrivalStation: String = "",
        val departureTime: String = "",
    )
}
