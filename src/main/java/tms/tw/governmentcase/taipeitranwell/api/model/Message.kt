/*
 * Response shape for a message feed, split into traffic items and realtime items; both item types
 * share the same text and time fields, and only traffic items carry a list of image URLs.
 */
package tms.tw.governmentcase.taipeitranwell.api.model

class Message {

    data class Output(
        val TrafficGroups: List<TrafficGroup>? = emptyList(),
        val realtimeGroup: List<RealtimeGroup>? = emptyList()
    )

    data class RealtimeGroup(
        val content: String? = "",
        val linkURL: String? = "",
        val note: String? = "",
        val title: String? = "",
        val type: String? = "",
        val updateTime: String? = ""
    )

    data class TrafficGroup(
        val content: String? = "",
        val imgURLs: List<String>? = emptyList(),
        val linkURL: String? = "",
        val note: String? = "",
        val title: String? = "",
        val type: String? = "",
        val updateTime: String? = ""
    )
}
