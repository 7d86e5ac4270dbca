/*
 * Wraps one nearby point so the Google Maps clustering utility can place it as a ClusterItem, with
 * nullable fields typed for bus, bike, train, MRT, city bus and accessibility data. The type code
 * picks which of those fields supplies the position and title, so the others may stay null. It is
 * a Serializable data class whose fields all have defaults, so it can be built empty and filled
 * field by field.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby.vo

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import java.io.Serializable
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.vo.BikeStationByLBS
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.BusRouteGroupByGPS
import tms.tw.governmentcase.taipeitranwell.api.model.AccessibilityPositionData
import tms.tw.governmentcase.taipeitranwell.api.model.Message
import tms.tw.governmentcase.taipeitranwell.api.model.TaipeiActivity
import tms.tw.governmentcase.taipeitranwell.api.model.TrafficPosition
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_BIKE
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_BUS
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_CITY_BUS
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_HSR
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_MRT
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_TRA
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_TRAIN
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_VI_POSITION

// Map position and title are taken from the info object that matches [type].
data class AllCarrierInfo(
    var type : Int = 0,
    var actInfo : TaipeiActivity? = null,
    var marqueeMsg: Message.RealtimeGroup? = null,
    var realTimeMsg: Message.RealtimeGroup? = null,
    var busInfo : List<List<BusRouteGroupByGPS>>? = null,
    var clusterBusInfo : BusRouteGroupByGPS? = null,
    var bikeInfo : BikeStationByLBS? = null,
    var trainInfo : TrafficPosition.OutputItem? = null,
    var mrtInfo : TrafficPosition.OutputItem? = null,
    var cityBusInfo : TrafficPosition.OutputItem? = null,
    var cityViInfo: AccessibilityPositionData.Output? = null
    ): Serializable, ClusterItem {

    /**
     * If the matching info object or a coordinate is null, that axis becomes 0.0, so an item with
     * no matching data is placed at latitude 0, longitude 0 rather than throwing.
     */
    override fun getPosition(): LatLng {
            return when (type) {
                CARRIER_TYPE_BUS -> LatLng(clusterBusInfo?.lat?.toDouble()?:0.0, clusterBusInfo?.lng?.toDouble()?:0.0)
                CARRIER_TYPE_BIKE -> LatLng(bikeInfo?.lat?:0.0, bikeInfo?.lng?:0.0)
                // Three type codes share trainInfo, so TRAIN, TRA and HSR items all read their
                // position from the same field.
                CARRIER_TYPE_TRAIN, CARRIER_TYPE_TRA, CARRIER_TYPE_HSR -> LatLng(trainInfo?.lat?.toDouble()?:0.0, trainInfo?.lng?.toDouble()?:0.0)
                CARRIER_TYPE_MRT -> LatLng(mrtInfo?.lat?.toDouble()?:0.0, mrtInfo?.lng?.toDouble()?:0.0)
                CARRIER_TYPE_CITY_BUS -> LatLng(cityBusInfo?.lat?.toDouble()?:0.0, cityBusInfo?.lng?.toDouble()?:0.0)
                CARRIER_TYPE_VI_POSITION -> LatLng(cityViInfo?.lat?.toDouble()?:0.0, cityViInfo?.lng?.toDouble()?:0.0)
                else -> LatLng(0.0, 0.0)
            }
        }

    /**
     * Returns null whenever the matching info object or its name is null.
     */
    override fun getTitle(): String? {
            return when (type) {
                CARRIER_TYPE_BUS -> clusterBusInfo?.stopName
                CARRIER_TYPE_BIKE -> bikeInfo?.stationName
                // Only TRA and HSR read trainInfo here. CARRIER_TYPE_TRAIN is not listed, so, like
                // any other unlisted code, it reaches the else branch, which reads bikeInfo's
                // station name.
                CARRIER_TYPE_TRA, CARRIER_TYPE_HSR -> trainInfo?.stationName
                CARRIER_TYPE_MRT -> mrtInfo?.stationName
                CARRIER_TYPE_CITY_BUS -> cityBusInfo?.stationName
                CARRIER_TYPE_VI_POSITION -> cityViInfo?.title
                else -> bikeInfo?.stationName
            }
        }

    /**
     * No snippet text is supplied, so every item reports an empty string.
     */
    override fun getSnippet(): String = ""


    /**
     * Every item reports the same z-index of 0, so this value never orders one marker above
     * another.
     */
    override fun getZIndex(): Float = 0f
}
