/*
 * Draws nearby transport points on a Google Map through the maps-utils clustering library. Each
 * single item gets a position, title and icon chosen by its carrier type, and each group gets a
 * badge showing its item count. The library calls onBeforeClusterItemRendered to fill the options
 * for a new marker, then onClusterItemRendered once that marker is on the map, and
 * onClusterItemUpdated when an existing marker is reused. Clusters follow the same pattern through
 * onBeforeClusterRendered and onClusterUpdated. Markers carry their AllCarrierInfo in the tag, and
 * the public selectMarker is set only from onClusterItemRendered.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby.cluster

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import tms.tw.governmentcase.taipeitranwell.R
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.vo.AllCarrierInfo
import tms.tw.governmentcase.taipeitranwell.databinding.ViewClusterMarkerBinding
import tms.tw.governmentcase.taipeitranwell.util.ChangeSameGroupMarkUtil
import tms.tw.governmentcase.taipeitranwell.util.ImageResourceUtil
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_BIKE
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_BUS
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_CITY_BUS
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_HSR
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_MRT
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_TRA
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_VI_POSITION

/**
 * Implement DefaultClusterRenderer 繪製 AllCarrierInfo， 自定義marker
 */
class TtwClusterRenderer(private val context: Context, map: GoogleMap, clusterManager: ClusterManager<AllCarrierInfo>
) : DefaultClusterRenderer<AllCarrierInfo>(context, map, clusterManager) {

    /**
     * Holds the group marker returned by ChangeSameGroupMarkUtil for a kept bus item whose
     * keepGroupPos is 0; it stays null until that happens and nothing here clears it.
     */
    var selectMarker: Marker? = null

    /**
     * Built once when the renderer is constructed and shared by every cluster icon, so the badge
     * layout is inflated only once.
     */
    private var clusterIconGenerator = initClusterIcon()

    private fun initClusterIcon(): IconGenerator {
        val binding = ViewClusterMarkerBinding.inflate(LayoutInflater.from(context))
        return IconGenerator(context).apply {
            setContentView(binding.root)
            // A transparent background replaces the generator's default bubble, so only the
            // inflated layout shows around the count.
            setBackground(ColorDrawable(Color.TRANSPARENT))

        }
    }


    /**
     * Runs before the marker exists and only fills markerOptions. Missing info objects or
     * coordinates fall back to 0.0, which places the marker at latitude 0, longitude 0.
     */
    override fun onBeforeClusterItemRendered(item: AllCarrierInfo, markerOptions: MarkerOptions) {
        // 自定義marker
        when (item.type) {
            // bike station
            CARRIER_TYPE_BIKE -> {
                markerOptions.position(LatLng(item.bikeInfo?.lat ?: 0.0, item.bikeInfo?.lng ?: 0.0))
                markerOptions.title(item.title)
                // Maps the station status string to one of four drawables; a null status or any
                // value other than "1", "2" or "3" picks the not-open image.
                val bitmapId: Int = when (item.bikeInfo?.status) {
                    "1" -> R.drawable.ubike_2_normal
                    "2" -> R.drawable.ubike_2_no_car
                    "3" -> R.drawable.ubike_2_no_dock
                    else -> R.drawable.ubike_2_not_open
                }
                // Scales the image to a fixed 100 by 100 pixels without filtering, whatever the
                // source size.
                val bitmap = Bitmap.createScaledBitmap(
                    ImageResourceUtil.getBitmap(context, bitmapId),
                    BIKE_DEFAULT_WIDTH,
                    BIKE_DEFAULT_HEIGHT,
                    false
                )

                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            }

            // train / high speed rail
            CARRIER_TYPE_TRA, CARRIER_TYPE_HSR -> {
                markerOptions.position(
                    LatLng(
                        item.trainInfo?.lat?.toDouble() ?: 0.0,
                        item.trainInfo?.lng?.toDouble() ?: 0.0
                    )
                )
                markerOptions.title(item.title)
                // Types other than "1" and "2" set no icon, so the options keep the Maps SDK's
                // default marker.
                when (item.trainInfo?.type) {
                    "1" -> markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_tra))
                    "2" -> markerOptions.icon(BitmapDescriptorFactory.fromResource( R.drawable.ic_marker_hsr))
                }
            }

            // MRT
            CARRIER_TYPE_MRT -> {
                markerOptions.position(
                    LatLng(
                        item.mrtInfo?.lat?.toDouble() ?: 0.0,
                        item.mrtInfo?.lng?.toDouble() ?: 0.0
                    )
                )
                markerOptions.title(item.title)
                markerOptions.icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.map_detail_mrt)
                )
            }

            // bus
            CARRIER_TYPE_BUS -> {
                markerOptions.position(
                    LatLng(
                        item.clusterBusInfo?.lat?.toDouble() ?: 0.0,
                        item.clusterBusInfo?.lng?.toDouble() ?: 0.0
                    )
                )
                markerOptions.title(item.title)
                markerOptions.icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_bus_normal)
                )
            }
            // city bus
            CARRIER_TYPE_CITY_BUS -> {
                markerOptions.position(
                    LatLng(
                        item.cityBusInfo?.lat?.toDouble() ?: 0.0,
                        item.cityBusInfo?.lng?.toDouble() ?: 0.0
                    )
                )
                markerOptions.title(item.title)
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_city_bus))
            }
            // accessibility facility
            CARRIER_TYPE_VI_POSITION -> {
                markerOptions.position(
                    LatLng(
                        item.cityViInfo?.lat?.toDouble() ?: 0.0,
                        item.cityViInfo?.lng?.toDouble() ?: 0.0
                    )
                )
                markerOptions.title(item.title)
                // Only facility types "3", "7" and "9" get a distinct drawable; every other type
                // uses the transparent one. It is scaled with the bike size constants.
                val bitmapId: Int = when (item.cityViInfo?.type) {
                    "3" -> R.drawable.icon_vi_elevator
                    "7" -> R.drawable.icon_vi_exit
                    "9" -> R.drawable.icon_vi_wc
                    else -> R.drawable.transparent
                }
                val bitmap = Bitmap.createScaledBitmap(
                    ImageResourceUtil.getBitmap(context, bitmapId),
                    BIKE_DEFAULT_WIDTH,
                    BIKE_DEFAULT_HEIGHT,
                    false
                )

                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            }
        }
    }

    /**
     * When the library reuses a marker for an item, the base call moves it first. Title, snippet
     * and tag are then refreshed so the tag points to the current item.
     */
    override fun onClusterItemUpdated(item: AllCarrierInfo, marker: Marker) {
        super.onClusterItemUpdated(item, marker)
        marker.title = item.title
        marker.snippet = item.snippet
        marker.tag = item
    }

    /**
     * Called once the marker exists, so bus info can keep a handle to it for later changes.
     */
    override fun onClusterItemRendered(item: AllCarrierInfo, marker: Marker) {
        // 把marker值給內部資料 , 讓它可操作marker
        item.clusterBusInfo?.my_marker = marker

        // Setting the tag here as well gives a newly created marker its item, not just a reused
        // one.
        marker.tag = item

        // 保留同群組的marker狀態
        if (item.clusterBusInfo?.keepGroupMarker == true) {
            // The non-null assertion follows from the check above, which is false when
            // clusterBusInfo is null. A null keepGroupPos is passed as 0.
            val groupMarker = ChangeSameGroupMarkUtil.change(
                item.clusterBusInfo!!,
                item.clusterBusInfo?.keepGroupPos ?: 0
            )
            // Only position 0 records the selection. With keepGroupPos null, change receives 0,
            // but null == 0 is false, so selectMarker is left unchanged.
            if (item.clusterBusInfo?.keepGroupPos == 0) {
                selectMarker = groupMarker
            }
        }
    }

    override fun onBeforeClusterRendered(
        cluster: Cluster<AllCarrierInfo>,
        markerOptions: MarkerOptions
    ) {
        // New and reused cluster markers both take their icon from getClusterIcon, so the count
        // shown follows the current cluster size.
        markerOptions.icon(getClusterIcon(cluster))
    }

    override fun onClusterUpdated(cluster: Cluster<AllCarrierInfo>, marker: Marker) {
        marker.setIcon(getClusterIcon(cluster))
    }

    /**
     * Groups of four or more become a count badge; a group of three is drawn as three separate
     * markers.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<AllCarrierInfo>): Boolean {
        return cluster.size >= NUM_MARKER_CLUSTER
    }

    /**
     * makeIcon renders the size text into the shared layout and returns a bitmap; for example, a
     * cluster of 12 items shows "12".
     */
    private fun getClusterIcon(cluster: Cluster<AllCarrierInfo>): BitmapDescriptor {
        return BitmapDescriptorFactory.fromBitmap(
            clusterIconGenerator.makeIcon(
                cluster.size.toString()
            )
        )
    }

    companion object {
        /**
         * Pixel size used for both the bike and the accessibility facility icons.
         */
        private const val BIKE_DEFAULT_WIDTH = 100
        private const val BIKE_DEFAULT_HEIGHT = 100
        /**
         * Minimum group size drawn as a cluster, checked in shouldRenderAsCluster.
         */
        private const val NUM_MARKER_CLUSTER = 4
    }
}
