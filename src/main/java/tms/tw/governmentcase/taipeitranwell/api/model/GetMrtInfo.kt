/*
 * Request and response shapes for one station's arrival times; Output is exposed through
 * CarrierItem so it can be handled alongside other carrier kinds.
 */
package tms.tw.governmentcase.taipeitranwell.api.model

import tms.tw.governmentcase.taipeitranwell.base.StartApplication

class GetMrtInfo {
    /**
     * Language defaults to "EN" unless StartApplication.local_language is exactly "ZH", and that
     * check runs each time an Input is built.
     */
    data class Input(
        val stationCode: String? = "",
        val language: String? = if (StartApplication.local_language == "ZH") "ZH" else "EN"
    )

    data class Output(
        val arrivalTime: List<ArrivalTime>? = emptyList(),
        val lat: String? = "",
        val lng: String? = "",
        val stationCode: String? = "",
        val stationName: String? = ""
    ) : CarrierItem {
        override val carrierType: Int
            get() = 10

        override val arrTime get() = arrivalTime
    }

    data class ArrivalTime(
        val color: String? = "",
        val direction: String? = "",
        val time: String? = ""
    )
}
