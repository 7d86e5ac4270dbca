/*
 * Request carrying a coordinate, a "1000" default distance, and the "ZH" or "EN" language.
 */
package tms.tw.governmentcase.taipeitranwell.api.model

import tms.tw.governmentcase.taipeitranwell.base.StartApplication

data class BusInput(
    val lat: String? = "",
    val lng: String? = "",
    val distance: String? = "1000",
    var language: String? = if (StartApplication.local_language == "ZH") "ZH" else "EN"
)
