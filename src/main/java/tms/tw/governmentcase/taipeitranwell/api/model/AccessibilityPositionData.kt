/*
 * Request and response shapes for a position lookup: Input sends a coordinate, a radius and a
 * language code, and Output returns one located point with its type and distance.
 */
package tms.tw.governmentcase.taipeitranwell.api.model

import tms.tw.governmentcase.taipeitranwell.base.StartApplication

class AccessibilityPositionData
{
    // The radius defaults to "1000" as text. The language is fixed when each Input is built, so
    // any local_language other than "ZH" gives "EN".
    data class Input(
        val lat: String? = "",
        val lng: String? = "",
        val radius: String? = "1000",
        var language: String? = if (StartApplication.local_language == "ZH") "ZH" else "EN"
    )

    data class Output(
        val title: String? = "",
        val lng: String? = "",
        val lat: String? = "",
        val type: String? = "",
        val distance: String? = ""
    )

    companion object {
        val FD: String = ""
    }
}
