/*
 * Defines the request and reply records for a route list, where each reply pairs a route id with a
 * name.
 */
package tms.tw.governmentcase.taipeitranwell.api

import tms.tw.governmentcase.taipeitranwell.base.StartApplication

class PTListData {
    data class Input(
        val language : String = if(StartApplication.local_language == "ZH") "ZH" else "EN"
    )

    data class Output (
        val routeId : String,
        val routeName : String
    )

    companion object {
        val FD = ""
    }
}
