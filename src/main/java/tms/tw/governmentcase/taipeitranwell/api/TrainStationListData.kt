/*
 * Holds the request and result shapes for a station list lookup of a given type; each Output pairs
 * one station code with its name.
 */
package tms.tw.governmentcase.taipeitranwell.api

import tms.tw.governmentcase.taipeitranwell.base.StartApplication

class TrainStationListData {

    companion object {
        val FD = String()
    }

    data class Input(
        val type: String,
        val language: String =
            if (StartApplication.local_language == "ZH") "ZH"
            else "EN",
    )

    data class Output(
        val stationCode: String = "",
        val stationName: String = "",
    )
}
