/*
 * Defines request and response shapes for a station arrival-time query; Output also implements
 * CarrierItem, so a station result can be handled alongside other carrier items through
 * carrierType and arrTime.
 */
package tms.tw.governmentcase.taipeitranwell.api.model

import tms.tw.governmentcase.taipeitranwell.base.StartApplication

class PTInfo {

    data class Input (
        val stationCode: String? = "",
        val language: String? = if (StartApplication.local_language == "ZH") "ZH" else "EN"
    )

    data class Output (
        val arrivalTime: List<ArrivalTime>? = listOf(),
        val lat: String? = "",
        val lng: String? = "",
        val stationCode: String? = "",
        val stationName: String? = ""
    ): CarrierItem {
        /**
         * Constant 11 marks every PTInfo.Output as this carrier type.
         */
        override val carrierType: Int
            get() = 11

        override val arrTime: List<ArrivalTime>?
            get() = arrivalTime
    }

    data class ArrivalTime (
        val direction: String? = "",
        val routeId: String? = "",
        val time: String? = "",
        val routeName: String? = ""
    )
}
