/*
 * Shows a map of nearby transit with clustered markers, next to a tab pager of NearCarrierFragment
 * lists and two bottom sheets. getAllCarrierInfo clears every buffer and asks vModel for each kind
 * of data near a point. Messages posted to mUiHandler with a HANDLE_* code then call
 * handleAllCarrierInfo, which wraps the raw items in AllCarrierInfo and posts them to vModel.
 * addClusterItem then rebuilds the cluster items for the selected tab. Bus rows go through
 * classifyBusData first, which builds nested stop-name and stop-location groups. Marker, map and
 * sheet callbacks use those groups and mBsbOPMode to switch between the list of all nearby stops
 * and a single stop group.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.maps.android.clustering.ClusterManager
import com.draranix.base.util.LocationUtil
import com.draranix.common.ILog
import java.io.Serializable
import kotlinx.coroutines.launch
import tms.tw.governmentcase.taipeitranwell.R
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.vo.BikeStationByLBS
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.BusRouteGroupByGPS
import tms.tw.governmentcase.taipeitranwell.activity.service.guide.MainTPInfoActivity
import tms.tw.governmentcase.taipeitranwell.activity.service.my_fav.fragment.MyFavMainActivity
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.adapter.NearByBusGroupAdapter
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.adapter.NearByMainAdapter
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.cluster.TtwClusterRenderer
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_ANN
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_BIKE
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_BUS
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_CITY_BUS
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_HSR
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_MARQUEE
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_MRT
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_MSG
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_PLAY
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_PUSH
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_TRA
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_TRAIN
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_TRANSIT
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_VI_POSITION
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.vo.AllCarrierInfo
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.adapter.CustomInfoWindowAdapter
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.TransitPlanActivity
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo.PocketPlan
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo.SearchLocationResult
import tms.tw.governmentcase.taipeitranwell.api.model.AccessibilityPositionData
import tms.tw.governmentcase.taipeitranwell.api.model.Bike2Info
import tms.tw.governmentcase.taipeitranwell.api.model.Message
import tms.tw.governmentcase.taipeitranwell.api.model.NearbyBus
import tms.tw.governmentcase.taipeitranwell.api.model.SeveralBus
import tms.tw.governmentcase.taipeitranwell.api.model.TaipeiActivity
import tms.tw.governmentcase.taipeitranwell.api.model.TrafficPosition
import tms.tw.governmentcase.taipeitranwell.base.BaseMapFragment
import tms.tw.governmentcase.taipeitranwell.base.StartApplication
import tms.tw.governmentcase.taipeitranwell.databinding.FgNearByBinding
import tms.tw.governmentcase.taipeitranwell.databinding.ViewNearByTabBinding
import tms.tw.governmentcase.taipeitranwell.util.AnalysisUtil
import tms.tw.governmentcase.taipeitranwell.util.ChangeSameGroupMarkUtil
import tms.tw.governmentcase.taipeitranwell.util.MapDrawerHelper

/**
 * Hosts the map through BaseMapFragment and receives list clicks through NearByClickListener.
 * onCreateView must run before init, because init and every handler read mBd, and init must run
 * before any HANDLE_* message arrives, because it creates vModel and mUiHandler.
 */
class NearbyMainFragment : BaseMapFragment(), NearByClickListener {
    /**
     * Created in onMapReady. While it is null, every cluster step (adding items, re-clustering,
     * marker lookups) is skipped through the safe calls.
     */
    private var mClusterManager: ClusterManager<AllCarrierInfo>? = null
    /**
     * Renderer of the cluster manager. Its selectMarker is hidden when the bus group header is
     * closed.
     */
    private var mTtwClusterRenderer: TtwClusterRenderer? = null
    /**
     * Zoom level saved when the camera goes idle. Every recentring call reuses it, so tapping a
     * marker or list row moves the map without changing the zoom.
     */
    private var mCurrentZoom = 0f
    private var mapDrawerHelper: MapDrawerHelper<Any>? = null

    /**
     * Reference point for the auto-refresh distance check on camera idle. In this class it is set
     * only in onMapLocReady, to the user's fix.
     */
    internal var mLastCameraLocation: LatLng? = null
    /**
     * Camera target saved when the camera goes idle. The accessibility switch uses it as the
     * search centre and skips the search while it is null.
     */
    internal var mNowCameraLocation: LatLng? = null

    /**
     * Reason code of the last camera move start. The idle listener refreshes data only when this
     * equals REASON_GESTURE, so programmatic moves such as moveCamera never start a reload.
     */
    private var cameraMoveResult = 0
    /**
     * User position from the last onMapLocReady. The my-location button returns here.
     */
    private var mUserLocation: LatLng? = null

    /**
     * Marker whose info window is shown after a tap. It is cleared when the tab changes and hidden
     * on a map click or when the group closes.
     */
    private var mSelectedMarker: Marker? = null
    /**
     * Index of the selected tab. It matches the CATEGORY_PAGE_* constants and decides both the
     * cluster item set and which branch handles clicks.
     */
    private var mSelectedPage = CATEGORY_PAGE_TRANSIT

    /**
     * Launcher shared by the info and favourite screens. A RESULT_OK reply with an int "to" extra
     * switches the pager, as set up in setupFgs.
     */
    private var mFavLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Delivers HANDLE_* messages on the main looper. It is created in init, so a message sent
     * before then has nowhere to go.
     */
    internal lateinit var mUiHandler: Handler

    internal val mTaipeiActivity: MutableList<TaipeiActivity> = ArrayList()
    internal var mMessage: Message.Output? = null
    internal val mBusApiInfo: MutableList<BusRouteGroupByGPS> = ArrayList() // 所有公車api回來的資料
    private val mBusSameStopNameBusList: MutableList<MutableList<BusRouteGroupByGPS>> =
        ArrayList() // 用站牌名稱將所有公車分群
    private var mSameStopLocIdList: MutableList<MutableList<BusRouteGroupByGPS>> =
        ArrayList() // 將相似站名的資料再用站牌id分類
    /**
     * Three levels: stop-name group, then stop-location sub-list, then the buses at that location.
     * Index i here lines up with index i of mStopLocationIdGroupArray.
     */
    private val mTotalGroupList: MutableList<MutableList<MutableList<BusRouteGroupByGPS>>> =
        ArrayList()
    /**
     * For each stop-name group, the stop_location_id of each of its sub-lists, in the same order.
     * The position of an id in its row is the group position given to the marker at that location.
     */
    private val mStopLocationIdGroupArray: MutableList<MutableList<String>> = ArrayList()

    internal val mBikeInfo: MutableList<BikeStationByLBS> = ArrayList()
    internal val mTraInfo: MutableList<TrafficPosition.OutputItem> = ArrayList()
    private val mHsrInfo: MutableList<TrafficPosition.OutputItem> = ArrayList()
    internal val mMrtInfo: MutableList<TrafficPosition.OutputItem> = ArrayList()
    internal val mCityBusInfo: MutableList<TrafficPosition.OutputItem> = ArrayList()
    internal val mCityViInfo: MutableList<AccessibilityPositionData.Output> = ArrayList()

    /**
     * The AllCarrierInfo lists below are filled only by handleAllCarrierInfo and emptied by
     * getAllCarrierInfo. Each HANDLE message appends to them, so they hold one refresh at a time
     * only when a refresh runs between deliveries.
     */
    private val mTaipeiActCarrierInfo: MutableList<AllCarrierInfo> = ArrayList() // 台北活化
    private val mMarqueeCarrierInfo: MutableList<AllCarrierInfo> = ArrayList() // 全部跑馬燈
    private val mRealtimeCarrierInfo: MutableList<AllCarrierInfo> = ArrayList() // 全部及時消息
    private val mBusCarrierInfos: MutableList<AllCarrierInfo> = ArrayList() // 全部公車
    /**
     * One entry per stop-location sub-list, carrying that sub-list's first bus. These, not
     * mBusCarrierInfos, become the bus markers on the map.
     */
    private val mClusterBusCarrierInfos: MutableList<AllCarrierInfo> = ArrayList() // 公車站
    private val mBikeCarrierInfos: MutableList<AllCarrierInfo> = ArrayList() // 全部ubike
    private val mTrainCarrierInfos: MutableList<AllCarrierInfo> = ArrayList() // 全部火車(高鐵/台鐵)
    private val mMrtCarrierInfos: MutableList<AllCarrierInfo> = ArrayList() // 全部捷運
    private val mCityBusCarrierInfos: MutableList<AllCarrierInfo> = ArrayList() // 市區公車
    private val mCityViInfos: MutableList<AllCarrierInfo> = ArrayList() // 無障礙設施

    /**
     * Pages kept so that their isSelectedBike() state can be read when a marker is tapped. A null
     * page counts as not in bike mode.
     */
    private var busFg: NearCarrierFragment? = null
    private var trainFg: NearCarrierFragment? = null
    private var mrtFg: NearCarrierFragment? = null
    private var interCityBus: NearCarrierFragment? = null

    private var mAllCategoryBsb: BottomSheetBehavior<View>? = null // 全分類bsb
    private lateinit var mBusGroupAdapter: NearByBusGroupAdapter
    private var mBusGroupBsb: BottomSheetBehavior<View>? = null // 公車群組bsb

    /**
     * Zoom used when centring on the user, either at the first fix or from the my-location button.
     */
    private var mDefaultZoom: Float = 15f

    private var mSearchNearByDis: Int =
        500 // 當地圖滑動此距離後(== > meter)會自動搜尋此範圍內的交通資訊(bus, bike, tra...)
    internal lateinit var vModel: NearByViewModel
    internal lateinit var mBd: FgNearByBinding
    /**
     * Cleared whenever a tab is selected.
     */
    private val mDrawIconMarkerList: MutableList<Marker> = ArrayList()


    /**
     * Maps each HANDLE_* code to the carrier type that handleAllCarrierInfo understands. Every
     * code except the announcement and message ones also rebuilds the cluster items, because only
     * those kinds put markers on the map.
     */
    private fun initHandler() {
        mUiHandler = object : Handler(requireActivity().mainLooper) {
            override fun handleMessage(msg: android.os.Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    HANDLE_TAIPEI_ACTIVITY -> handleAllCarrierInfo(CARRIER_TYPE_ANN)
                    HANDLE_MESSAGE -> handleAllCarrierInfo(CARRIER_TYPE_MSG)
                    HANDLE_BUS -> {
                        handleAllCarrierInfo(CARRIER_TYPE_BUS)
                        addClusterItem()
                    }
                    HANDLE_BIKE -> {
                        handleAllCarrierInfo(CARRIER_TYPE_BIKE)
                        addClusterItem()
                    }
                    // The TRA and HSR codes share one path, since CARRIER_TYPE_TRAIN converts all
                    // of mTraInfo in a single pass.
                    HANDLE_TRA, HANDLE_HSR -> {
                        handleAllCarrierInfo(CARRIER_TYPE_TRAIN)
                        addClusterItem()
                    }
                    HANDLE_MRT -> {
                        handleAllCarrierInfo(CARRIER_TYPE_MRT)
                        addClusterItem()
                    }
                    HANDLE_CITY_BUS -> {
                        handleAllCarrierInfo(CARRIER_TYPE_CITY_BUS)
                        addClusterItem()
                    }

                    // HANDLE_TRANSIT is accepted and does nothing here.
                    HANDLE_TRANSIT -> {
                    }

                    HANDLE_VI_POSITION -> {
                        handleAllCarrierInfo(CARRIER_TYPE_VI_POSITION)
                        addClusterItem()
                    }
                }
            }
        }
    }

    /**
     * Wires the map to the cluster manager and sets the camera, click and info-window listeners.
     * It then loads data around mNowLocation. That first load stops with a toast when no location
     * is known yet, and onMapLocReady loads again once a fix arrives.
     */
    override fun onMapReady(map: GoogleMap) {
        super.onMapReady(map)
        mMap = map
        // The manager needs a renderer before items are added, so both are built before any
        // listener can call addClusterItem.
        mClusterManager = ClusterManager(requireContext(), map)
        mTtwClusterRenderer = TtwClusterRenderer(requireContext(), map, mClusterManager!!)
        mClusterManager?.renderer = mTtwClusterRenderer
        // Only the start reason is kept. The idle listener reads it once the move has settled.
        mMap?.setOnCameraMoveStartedListener { reason: Int ->
            cameraMoveResult = reason
        }
        // Runs after every camera move, whether by gesture, animation or code. The zoom and target
        // are saved first so that the clicks that follow recentre with current values.
        mMap?.setOnCameraIdleListener {
            mCurrentZoom = map.cameraPosition.zoom
            mNowCameraLocation = map.cameraPosition.target
            // Example: a drag that ends 620 m from mLastCameraLocation gives results[0] = 620 >
            // 500 and starts NearbyOnMapReadyBlock. A 300 m drag does not. With no baseline yet,
            // nothing is checked.
            if (cameraMoveResult == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                if (mLastCameraLocation != null) {
                    val results = FloatArray(1)
                    Location.distanceBetween(
                        mNowCameraLocation!!.latitude,
                        mNowCameraLocation!!.longitude,
                        mLastCameraLocation!!.latitude,
                        mLastCameraLocation!!.longitude,
                        results
                    )
                    // distanceBetween writes metres into results[0], and mSearchNearByDis is also
                    // in metres.
                    if (results[0] > mSearchNearByDis) {
                        lifecycleScope.launch {
                            NearbyOnMapReadyBlock(this@NearbyMainFragment)()
                        }
                    }
                }
            }
            // Forwarded last so the cluster manager regroups items for the new zoom and bounds.
            mClusterManager?.onCameraIdle()
        }
        // A tap on empty map ends any single-marker selection. On each page the full list is
        // posted again, chosen by whether that page's list is in bike mode.
        mMap?.setOnMapClickListener { p0 ->
            when (mSelectedPage) {
                CATEGORY_PAGE_BUS -> {
                    // In group mode a map tap closes the stop group and restores the normal bus
                    // icons. In normal mode it posts the full bike list instead.
                    if (mBsbOPMode == NEAR_STATION_GP) {
                        mBsbOPMode = NEAR_STATION
                        showBusGroupBsb(false)
                        resetNonClusterMarkerIcon()
                    } else if (mBsbOPMode == NEAR_STATION) {
                        vModel.bikeInfo.postValue(mBikeCarrierInfos)
                    }
                }
                CATEGORY_PAGE_MRT -> if (mrtFg?.isSelectedBike() == true) {
                    vModel.bikeInfo.postValue(mBikeCarrierInfos)
                } else {
                    vModel.mrtInfo.postValue(mMrtCarrierInfos)
                }
                CATEGORY_PAGE_TRAIN -> if (trainFg?.isSelectedBike() == true) {
                    vModel.bikeInfo.postValue(mBikeCarrierInfos)
                } else {
                    vModel.trainInfo.postValue(mTrainCarrierInfos)
                }
                CATEGORY_PAGE_INTER_CITY_BUS -> {
                    if (interCityBus?.isSelectedBike() == true) {
                        vModel.bikeInfo.postValue(mBikeCarrierInfos)
                    } else {
                        vModel.cityBusInfo.postValue(mCityBusCarrierInfos)
                    }
                }
            }
            // Hidden last, after the list content has already been restored.
            mSelectedMarker?.hideInfoWindow()
        }
        // Marker taps go to the cluster manager, which passes taps on single items to the cluster
        // item listener below.
        mMap?.setOnMarkerClickListener(mClusterManager)
        // Handles a tap on one unclustered item. It branches on the current tab and then on the
        // item's type, syncs vModel.isBikeSelected with the type tapped, narrows the list to the
        // matching entry and recentres at mCurrentZoom.
        mClusterManager?.setOnClusterItemClickListener { item ->
            when (mSelectedPage) {
                CATEGORY_PAGE_BUS -> {
                    // The page reference is copied to a local so that the null check and
                    // isSelectedBike() read the same object.
                    val busCarrierFg = busFg
                    val isBikeMode = if (busCarrierFg == null) {
                        false
                    } else busCarrierFg.isSelectedBike()
                    when (item.type) {
                        CARRIER_TYPE_BUS -> {
                            if (isBikeMode) {
                                vModel.isBikeSelected.postValue(false)
                            }
                            // Scans the markers that are currently rendered. Every bus marker with
                            // the tapped stop name is recoloured by its position in the group, and
                            // every other bus marker goes back to the plain icon.
                            mClusterManager?.markerCollection?.markers?.forEach {
                                val targetInfo = it.tag as AllCarrierInfo
                                if (targetInfo.type == CARRIER_TYPE_BUS) {
                                    if (targetInfo.clusterBusInfo?.stopName == item.clusterBusInfo?.stopName) {
                                        val stopLocationId = targetInfo.clusterBusInfo?.stop_location_id
                                        // Looks for the row of mStopLocationIdGroupArray that
                                        // holds this marker's location id. Example: the row ["1",
                                        // "2"] gives pos 1 for id "2". If no row holds the id, pos
                                        // falls back to 0.
                                        val targetStopLocationGroup =
                                            mStopLocationIdGroupArray.firstOrNull {
                                                it.contains(stopLocationId)
                                            }
                                        // 該站牌id在所屬群組內的位置
                                        val pos =
                                            if (targetStopLocationGroup == null) 0 else targetStopLocationGroup.indexOf(
                                                stopLocationId
                                            )
                                        // The flags are kept on the item as well as on the marker,
                                        // so the renderer can keep the group look when it redraws.
                                        targetInfo.clusterBusInfo?.keepGroupMarker = true
                                        targetInfo.clusterBusInfo?.keepGroupPos = pos
                                        ChangeSameGroupMarkUtil.change(
                                            targetInfo.clusterBusInfo!!, pos
                                        )
                                    } else {
                                        // -99 is the value used for "not part of the selected
                                        // group", both here and in resetNonClusterMarkerIcon.
                                        targetInfo.clusterBusInfo?.keepGroupMarker = false
                                        targetInfo.clusterBusInfo?.keepGroupPos = -99
                                        it.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_bus_normal))
                                    }
                                    // Finds the stop-name group by comparing with the first bus of
                                    // its first sub-list. That group fills the header and the
                                    // group adapter.
                                    for (i in mTotalGroupList.indices) {
                                        if (item.clusterBusInfo?.stopName == mTotalGroupList[i][0][0].stopName) {
                                            mBd.groupTitleVw.text.text =
                                                mTotalGroupList[i][0][0].stopName
                                            mBusGroupAdapter.setData(mTotalGroupList[i])
                                        }
                                    }
                                    // Hiding the main sheet in NEAR_STATION mode makes its
                                    // callback open the bus group sheet, which then switches to
                                    // NEAR_STATION_GP.
                                    showMainBsb(false)
                                }
                                mSelectedMarker?.showInfoWindow()
                                mMap?.moveCamera(
                                    CameraUpdateFactory.newLatLngZoom(
                                        item.position, mCurrentZoom
                                    )
                                )
                            }
                        }
                        // Bike taps narrow the bike list to the station tapped, but only in
                        // NEAR_STATION mode. In group mode the same tap only closes the group.
                        CARRIER_TYPE_BIKE -> {
                            if (isBikeMode.not()) {
                                vModel.isBikeSelected.postValue(true)
                            }
                            // The single-item list carries the tapped item's bikeInfo, and the
                            // matching marker becomes mSelectedMarker so its info window can be
                            // shown.
                            if (mBsbOPMode == NEAR_STATION) {
                                mClusterManager?.markerCollection?.markers?.forEach {
                                    val targetInfo = it.tag as AllCarrierInfo
                                    if (targetInfo.type == CARRIER_TYPE_BIKE) {
                                        if (targetInfo.bikeInfo?.stationName == item.bikeInfo?.stationName) {
                                            mSelectedMarker = it
                                            val list: MutableList<AllCarrierInfo> = ArrayList()
                                            val singleBike = AllCarrierInfo()
                                            singleBike.bikeInfo = item.bikeInfo
                                            singleBike.type = CARRIER_TYPE_BIKE
                                            list.add(singleBike)
                                            vModel.bikeInfo.postValue(list)
                                        }
                                    }
                                    mSelectedMarker?.showInfoWindow()
                                    mMap?.moveCamera(
                                        CameraUpdateFactory.newLatLngZoom(
                                            item.position, mCurrentZoom
                                        )
                                    )
                                }
                            } else if (mBsbOPMode == NEAR_STATION_GP) {
                                mBsbOPMode = NEAR_STATION
                                showBusGroupBsb(false)
                                resetNonClusterMarkerIcon()
                                mSelectedMarker?.hideInfoWindow()
                            }
                        }
                    }
                }
                // MRT page: bike taps behave as on the other pages, and MRT taps switch the list
                // out of bike mode and narrow it to the tapped station.
                CATEGORY_PAGE_MRT -> {
                    val mrtCarrierFg = mrtFg
                    val isBikeMode = if (mrtCarrierFg == null) {
                        false
                    } else mrtCarrierFg.isSelectedBike()
                    when (item.type) {
                        CARRIER_TYPE_BIKE -> {
                            if (isBikeMode.not()) {
                                vModel.isBikeSelected.postValue(true)
                            }
                            mClusterManager?.markerCollection?.markers?.forEach {
                                val targetInfo = it.tag as AllCarrierInfo
                                if (targetInfo.type == CARRIER_TYPE_BIKE) {
                                    if (targetInfo.bikeInfo?.stationName == item.bikeInfo?.stationName) {
                                        mSelectedMarker = it
                                        val singleBike = AllCarrierInfo()
                                        singleBike.bikeInfo = item.bikeInfo
                                        singleBike.type = CARRIER_TYPE_BIKE
                                        val list: MutableList<AllCarrierInfo> = ArrayList()
                                        list.add(singleBike)
                                        vModel.bikeInfo.postValue(list)
                                    }
                                }
                                mSelectedMarker?.showInfoWindow()
                                mMap?.moveCamera(
                                    CameraUpdateFactory.newLatLngZoom(
                                        item.position, mCurrentZoom
                                    )
                                )
                            }
                        }
                        // Every rendered MRT marker whose station name equals the tapped one adds
                        // an entry that carries the tapped item's mrtInfo.
                        CARRIER_TYPE_MRT -> {
                            if (isBikeMode) vModel.isBikeSelected.postValue(false)
                            val info = item
                            val list: MutableList<AllCarrierInfo> = ArrayList()
                            mClusterManager?.markerCollection?.markers?.forEach {
                                val targetInfo = it.tag as AllCarrierInfo
                                if (targetInfo.type == CARRIER_TYPE_MRT) {
                                    if (targetInfo.mrtInfo?.stationName == info.mrtInfo?.stationName) {
                                        mSelectedMarker = it
                                        val singleMrt = AllCarrierInfo()
                                        singleMrt.mrtInfo = info.mrtInfo
                                        singleMrt.type = CARRIER_TYPE_MRT
                                        list.add(singleMrt)
                                    }
                                }
                                vModel.mrtInfo.postValue(list)
                                mSelectedMarker?.showInfoWindow()
                                mMap?.moveCamera(
                                    CameraUpdateFactory.newLatLngZoom(
                                        item.position, mCurrentZoom
                                    )
                                )
                            }
                        }
                    }
                }

                // Train page: bike taps behave as on the other pages. Train taps group markers by
                // train kind and station name, as the comment below explains.
                CATEGORY_PAGE_TRAIN -> {
                    val trainCarrierFg = trainFg
                    val isBikeMode = if (trainCarrierFg == null) {
                        false
                    } else trainCarrierFg.isSelectedBike()
                    when (item.type) {
                        CARRIER_TYPE_BIKE -> {
                            if (isBikeMode.not()) {
                                vModel.isBikeSelected.postValue(true)
                            }
                            mClusterManager?.markerCollection?.markers?.forEach {
                                val targetInfo = it.tag as AllCarrierInfo
                                if (targetInfo.type == CARRIER_TYPE_BIKE) {
                                    if (targetInfo.bikeInfo?.stationName == item.bikeInfo?.stationName) {
                                        mSelectedMarker = it
                                        val list: MutableList<AllCarrierInfo> = ArrayList()
                                        val singleBike = AllCarrierInfo()
                                        singleBike.bikeInfo = item.bikeInfo
                                        singleBike.type = CARRIER_TYPE_BIKE
                                        list.add(singleBike)
                                        vModel.bikeInfo.postValue(list)
                                    }
                                }
                                mSelectedMarker?.showInfoWindow()
                                mMap?.moveCamera(
                                    CameraUpdateFactory.newLatLngZoom(
                                        item.position, mCurrentZoom
                                    )
                                )
                            }
                        }
                        // Train map items carry CARRIER_TYPE_TRA or CARRIER_TYPE_HSR. Matching
                        // needs the same train type and the same station name, so stations of
                        // both kinds that share a name stay apart. The published entries use
                        // CARRIER_TYPE_TRAIN.
                        CARRIER_TYPE_TRAIN, CARRIER_TYPE_TRA, CARRIER_TYPE_HSR -> {
                            if (isBikeMode) {
                                vModel.isBikeSelected.postValue(false)
                            }
                            val info = item
                            val list: MutableList<AllCarrierInfo> = ArrayList()
                            mClusterManager?.markerCollection?.markers?.forEach {
                                val targetInfo = it.tag as AllCarrierInfo
                                if (targetInfo.type == CARRIER_TYPE_TRA || targetInfo.type == CARRIER_TYPE_HSR) {
                                    if (targetInfo.trainInfo?.type == info.trainInfo?.type) {
                                        if (targetInfo.trainInfo?.stationName == info.trainInfo?.stationName) {
                                            mSelectedMarker = it
                                            val singleTrain = AllCarrierInfo()
                                            singleTrain.trainInfo = info.trainInfo
                                            singleTrain.type = CARRIER_TYPE_TRAIN
                                            list.add(singleTrain)
                                        }
                                    }
                                }
                                vModel.trainInfo.postValue(list)
                                mSelectedMarker?.showInfoWindow()
                                mMap?.moveCamera(
                                    CameraUpdateFactory.newLatLngZoom(
                                        item.position, mCurrentZoom
                                    )
                                )
                            }
                        }
                    }
                }

                // Intercity bus page: bike taps behave as on the other pages, and city bus taps
                // narrow the list to the stop tapped.
                CATEGORY_PAGE_INTER_CITY_BUS -> {
                    val cityBusCarrierFg = interCityBus
                    val isBikeMode = if (cityBusCarrierFg == null) {
                        false
                    } else cityBusCarrierFg.isSelectedBike()
                    when (item.type) {
                        CARRIER_TYPE_BIKE -> {
                            if (isBikeMode.not()) {
                                vModel.isBikeSelected.postValue(true)
                            }
                            mClusterManager?.markerCollection?.markers?.forEach {
                                val targetInfo = it.tag as AllCarrierInfo
                                if (targetInfo.type == CARRIER_TYPE_BIKE) {
                                    if (targetInfo.bikeInfo?.stationName == item.bikeInfo?.stationName) {
                                        mSelectedMarker = it
                                        val list: MutableList<AllCarrierInfo> = ArrayList()
                                        val singleBike = AllCarrierInfo()
                                        singleBike.bikeInfo = item.bikeInfo
                                        singleBike.type = CARRIER_TYPE_BIKE
                                        list.add(singleBike)
                                        vModel.bikeInfo.postValue(list)
                                    }
                                }
                                mSelectedMarker?.showInfoWindow()
                                mMap?.moveCamera(
                                    CameraUpdateFactory.newLatLngZoom(
                                        item.position, mCurrentZoom
                                    )
                                )
                            }
                        }
                        // A city bus stop matches only when its station name, lat and lng all
                        // equal the tapped item's, so stops that share a name at different places
                        // stay apart.
                        CARRIER_TYPE_CITY_BUS -> {
                            if (isBikeMode) {
                                vModel.isBikeSelected.postValue(false)
                            }
                            val info = item
                            val list: MutableList<AllCarrierInfo> = ArrayList()
                            mClusterManager?.markerCollection?.markers?.forEach {
                                val targetInfo = it.tag as AllCarrierInfo
                                if (targetInfo.type == CARRIER_TYPE_CITY_BUS) {
                                    if (targetInfo.cityBusInfo?.stationName == info.cityBusInfo?.stationName) {
                                        if (targetInfo.cityBusInfo?.lat == info.cityBusInfo?.lat) {
                                            if (targetInfo.cityBusInfo?.lng == info.cityBusInfo?.lng) {
                                                mSelectedMarker = it
                                                val singleCityBus = AllCarrierInfo()
                                                singleCityBus.cityBusInfo = info.cityBusInfo
                                                singleCityBus.type = CARRIER_TYPE_CITY_BUS
                                                list.add(singleCityBus)
                                            }
                                        }
                                    }
                                }
                                vModel.cityBusInfo.postValue(list)
                                mSelectedMarker?.showInfoWindow()
                                mMap?.moveCamera(
                                    CameraUpdateFactory.newLatLngZoom(
                                        item.position, mCurrentZoom
                                    )
                                )
                            }
                        }
                    }
                }
            }
            // Returning false lets the map apply its default marker behaviour after this handler
            // has run.
            false
        }
        // Info windows of cluster markers use CustomInfoWindowAdapter, built here with the
        // argument 1.
        mClusterManager?.markerCollection
            ?.setInfoWindowAdapter(CustomInfoWindowAdapter(requireActivity(), 1))
        lifecycleScope.launch {
            getAllCarrierInfo(mNowLocation?.latitude, mNowLocation?.longitude)
        }
    }

    /**
     * The first usable fix centres the map at mDefaultZoom. It also sets that fix as the baseline
     * for the 500 m auto-refresh and loads all carriers around it. A null location changes
     * nothing.
     */
    override fun onMapLocReady(loc: Location?) {
        ILog.e("iisi", "onMapLocReady: " + loc?.latitude + ", " + loc?.longitude)
        if (loc != null) {
            mUserLocation = LatLng(loc.latitude, loc.longitude)
            gotoLocation(LatLng(loc.latitude, loc.longitude), mDefaultZoom)
            lifecycleScope.launch {
                mLastCameraLocation = mUserLocation
                getAllCarrierInfo(mUserLocation?.latitude, mUserLocation?.longitude)
            }
        }
    }

    override fun onLocChange(loc: Location?) {
    }

    /**
     * Whenever fine location was among the permissions asked for, the location listener is
     * restarted after one second, whatever the grant result was. isAdded stops that call once the
     * fragment has left its activity.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (permissions.joinToString().contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // 重啟位置監聽
            lifecycleScope.launch {
                Thread.sleep(1000)
                if (isAdded) initLocationListener()
            }
        }
    }

    /**
     * Inflates the binding and asks the child map fragment for the map asynchronously. onMapReady
     * therefore comes back later, on the main thread.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mBd = FgNearByBinding.inflate(inflater, container, false)
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
        return mBd.root
    }

    /**
     * Runs init once the view exists, so every binding and vModel set-up happens before the map
     * callbacks and list clicks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun getContentViewId(): Int {
        return R.layout.fg_near_by
    }

    /**
     * Drops every pending HANDLE_* message, so none of them can update this fragment while it is
     * stopped.
     */
    override fun onStop() {
        super.onStop()
        mUiHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The set-up order matters. vModel has to exist before the pages and observers use it, and the
     * bottom sheets' launched scope and the handler have to exist before data messages arrive.
     */
    private fun init() {
        mapDrawerHelper = MapDrawerHelper(requireContext(), mMap)
        // Sizes the mask to the status bar height plus 3 px, so content does not sit under the
        // status bar.
        mBd.statsBarMask.layoutParams.let {
            it.height = (StartApplication.statusBarHeight + 3)
            mBd.statsBarMask.layoutParams = it
        }
        // Scoped to the activity, so the NearCarrierFragment pages that share this activity can
        // reach the same view model instance.
        vModel = ViewModelProvider(requireActivity()).get(NearByViewModel::class.java)
        vModel.init(requireActivity())
        setupFgs()
        setupCarrierViewPager()
        setupBottomSheetBehaviors()
        initHandler()
        setupFab()
        // Accessibility switch. Turning it on empties the accessibility data and reloads it around
        // the camera centre. Turning it off empties it and rebuilds the clusters, so those markers
        // vanish.
        vModel.isSwitchOn.observe(viewLifecycleOwner) {
            if (it == true) {
                mCityViInfo.clear()
                mCityViInfos.clear()
                vModel.cityViInfo.postValue(ArrayList());
                val lat = mNowCameraLocation?.latitude
                val lng = mNowCameraLocation?.longitude
                if (lat != null && lng != null) {
                    vModel.getViPosition(
                        AccessibilityPositionData.Input(
                            lat.toString(),
                            lng.toString()
                        )
                    )
                }
            } else {
                // addClusterItem leaves out mCityViInfos when the switch is off, so the rebuild
                // removes the accessibility markers.
                mCityViInfo.clear()
                mCityViInfos.clear()
                vModel.cityViInfo.postValue(ArrayList());
                addClusterItem()
            }
        }

    }

    /**
     * Registers the result launcher and builds the six pages. The page order has to match the
     * CATEGORY_PAGE_* values, tabOptions and getTabView.
     */
    private fun setupFgs() {
        // Registered during onViewCreated, before the fragment starts, which
        // registerForActivityResult requires.
        val favLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    // "to" picks the page to show. Example: CATEGORY_PAGE_BIKE (101) has no page
                    // of its own, so it opens the bus page with bike mode on. A missing extra
                    // reads as -1 and is ignored.
                    val toPage = it.getIntExtra("to", -1)
                    if (toPage == -1) return@let
                    when (toPage) {
                        CATEGORY_PAGE_BUS -> {
                            mBd.carrierList.currentItem = CATEGORY_PAGE_BUS
                            vModel.isBikeSelected.postValue(false)
                        }
                        CATEGORY_PAGE_BIKE -> {
                            mBd.carrierList.currentItem = CATEGORY_PAGE_BUS
                            vModel.isBikeSelected.postValue(true)
                        }
                        CATEGORY_PAGE_TRANSIT -> {
                            mBd.carrierList.currentItem = toPage
                        }
                        else -> {
                            ILog.e("iisi", "unknown toPage: $toPage")
                        }
                    }
                }
            }
        }
        this.mFavLauncher = favLauncher

        // Pages without a field are not read again after the adapter is built.
        val annFg = NearCarrierFragment.newInstance(CARRIER_TYPE_ANN)
        busFg = NearCarrierFragment.newInstance(CARRIER_TYPE_BUS)
        trainFg = NearCarrierFragment.newInstance(CARRIER_TYPE_TRAIN)
        mrtFg = NearCarrierFragment.newInstance(CARRIER_TYPE_MRT)
        interCityBus = NearCarrierFragment.newInstance(CARRIER_TYPE_CITY_BUS)
        val transitFg = NearCarrierFragment.newInstance(CARRIER_TYPE_TRANSIT)

        // Index in this list equals tab position and CATEGORY_PAGE_* value: transit 0, bus 1, MRT
        // 2, train 3, intercity bus 4, announcements 5.
        val fgList: MutableList<NearCarrierFragment> = ArrayList()
        fgList.add(transitFg)
        fgList.add(busFg!!)
        fgList.add(mrtFg!!)
        fgList.add(trainFg!!)
        fgList.add(interCityBus!!)
        fgList.add(annFg)
        LinearLayoutManager(requireContext()).let {
            it.orientation = LinearLayoutManager.VERTICAL
        }
        mBd.carrierList.adapter =
            NearByMainAdapter(requireActivity(), fgList)
        // Swiping is off, so pages change only through the tab strip or the "to" result.
        mBd.carrierList.isUserInputEnabled = false
        // Every page is kept alive off screen, so a page's list and bike-mode state survive tab
        // switches.
        mBd.carrierList.offscreenPageLimit = fgList.size
    }

    /**
     * Links the tab strip to the pager and keeps the map in step with the selected tab.
     */
    private fun setupCarrierViewPager() {
        mBd.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // tab.position is stored directly as mSelectedPage. The selection is then dropped and
            // the markers are rebuilt from the buffers already held, without fetching again.
            override fun onTabSelected(tab: TabLayout.Tab) {
                mSelectedPage = tab.position
                if (mSelectedPage == CATEGORY_PAGE_ANN) {
                    AnalysisUtil.usageFrequency(activity, "TravelTaipei")
                }
                mDrawIconMarkerList.clear()
                mSelectedMarker = null
                reDrawMarkerByCarrierType()
                tab.customView?.let {
                    it.findViewById<View>(R.id.indicator)?.visibility = View.VISIBLE
                    it.findViewById<TextView>(R.id.title)?.setTypeface(null, Typeface.BOLD)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.let {
                    it.findViewById<View>(R.id.indicator)?.visibility = View.INVISIBLE
                    it.findViewById<TextView>(R.id.title)?.setTypeface(null, Typeface.NORMAL)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The mediator asks getTabView for each index as it creates the tabs.
        TabLayoutMediator(
            mBd.tabLayout,
            mBd.carrierList
        ) { tab: TabLayout.Tab, index: Int -> tab.customView = getTabView(index) }
            .attach()
    }

    /**
     * Sets up the group list and both bottom sheets, whose callbacks pass control between them. It
     * then starts NearbyInitScope under the view lifecycle.
     */
    private fun setupBottomSheetBehaviors() {
        val busGroupAdapterList: MutableList<MutableList<BusRouteGroupByGPS>> = ArrayList()
        mBusGroupAdapter = NearByBusGroupAdapter(busGroupAdapterList, this)
        val manager = LinearLayoutManager(requireActivity())
        manager.orientation = LinearLayoutManager.VERTICAL
        mBd.busGroupList.layoutManager = manager
        mBd.busGroupList.adapter = mBusGroupAdapter
        // The main sheet starts half expanded. When it hides while in NEAR_STATION, the group
        // sheet opens in its place.
        mAllCategoryBsb = BottomSheetBehavior.from<View>(mBd.allCategoryBsb)
        mAllCategoryBsb?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        mAllCategoryBsb?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            // Trace: showMainBsb(false) gives STATE_HIDDEN, which opens the group sheet. The group
            // sheet reaching STATE_HALF_EXPANDED switches the mode to NEAR_STATION_GP. The main
            // sheet coming back half expanded returns the mode to NEAR_STATION.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        if (mBsbOPMode == NEAR_STATION_GP) mBsbOPMode = NEAR_STATION
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> if (mBsbOPMode == NEAR_STATION) showBusGroupBsb(
                        true
                    )
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // The group sheet starts hidden. When it hides in either mode, the main sheet comes back
        // and the mode ends up as NEAR_STATION.
        mBusGroupBsb = BottomSheetBehavior.from<View>(mBd.busGroupBsb)
        mBusGroupBsb?.isHideable = true
        mBusGroupBsb?.state = BottomSheetBehavior.STATE_HIDDEN
        mBusGroupBsb?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        if (mBsbOPMode == NEAR_STATION) {
                            showMainBsb(true)
                        } else if (mBsbOPMode == NEAR_STATION_GP) {
                            mBsbOPMode = NEAR_STATION
                            showMainBsb(true)
                        }
                    }
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> if (mBsbOPMode == NEAR_STATION) {
                        mBsbOPMode = NEAR_STATION_GP
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // repeatOnLifecycle(CREATED) runs the block while the view lifecycle is at least CREATED
        // and cancels it when the view is destroyed.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                NearbyInitScope(this@NearbyMainFragment).launchAll(this)
            }
        }
    }

    /**
     * Wires the floating buttons and the close button of the group header.
     */
    private fun setupFab() {
        mBd.myLocBt.setOnClickListener {
            gotoLocation(mUserLocation, mDefaultZoom)
        }
        // Launched through mFavLauncher, so a "to" result from the info screen can switch the
        // pager.
        mBd.infoViewBt.setOnClickListener {
            val mainTwInfo = Intent(requireContext(), MainTPInfoActivity::class.java)
            mFavLauncher?.launch(mainTwInfo)
        }
        mBd.getData.setOnClickListener {
            lifecycleScope.launch {
                NearbyCameraInfoBlock(this@NearbyMainFragment)()
            }
        }
        mBd.sendEvent.setOnClickListener {
            vModel.isBikeSelected.postValue(true)
        }
        mBd.getClusterData.setOnClickListener {}
        // Closes the stop group the same way a map tap in group mode does. It also hides the info
        // window tracked by the renderer.
        mBd.groupTitleVw.img.setOnClickListener {
            mBsbOPMode = NEAR_STATION
            showBusGroupBsb(false)
            resetNonClusterMarkerIcon()
            mSelectedMarker?.hideInfoWindow()
            mTtwClusterRenderer?.selectMarker?.hideInfoWindow()
        }
    }

    /**
     * Title resources indexed by tab position, in the same order as the pages in setupFgs.
     */
    private val tabOptions = listOf(
        R.string.main_transit_plan,
        R.string.text_bus,
        R.string.mrt_info,
        R.string.tra_hsr,
        R.string.city_bus_info,
        R.string.announcement,
    )

    /**
     * Builds the custom view of one tab. Positions 0 to 5 get an icon and a title, and any other
     * position gets the inflated view with neither.
     */
    private fun getTabView(pos: Int): View {
        val viewBd = ViewNearByTabBinding.inflate(layoutInflater, null, false)

        when (pos) {
            0, 1, 2, 3, 4, 5 -> {
                viewBd.img.setImageResource(
                    when (pos) {
                        0 -> R.drawable.ic_near_by_tab_transit
                        1 -> R.drawable.ic_near_by_tab_bus
                        2 -> R.drawable.ic_near_by_tab_mrt
                        3 -> R.drawable.ic_near_by_tab_train
                        4 -> R.drawable.ic_near_by_tab_intercity_bus
                        5 -> R.drawable.ic_near_by_tab_ann
                        else -> throw NoSuchElementException()
                    }
                )
                viewBd.title.text = getString(tabOptions[pos])
            }
        }

        return viewBd.root
    }

    /**
     * Starts a full reload around (lat, lng). A null coordinate, or one that is exactly 0.0, only
     * shows a toast and returns, and then nothing is cleared or requested.
     */
    internal fun getAllCarrierInfo(lat: Double? = null, lng: Double? = null) {
        if (lat == null || lat == 0.0 || lng == null || lng == 0.0) {
            Toast.makeText(requireContext(), "位置有誤", Toast.LENGTH_SHORT).show()
            return
        }
        // Every buffer is cleared before the requests go out, so results from an earlier point
        // cannot mix with the new ones as they arrive.
        mBusApiInfo.clear()
        mBusSameStopNameBusList.clear()
        mStopLocationIdGroupArray.clear()
        mTotalGroupList.clear()
        mBikeInfo.clear()
        mTraInfo.clear()
        mHsrInfo.clear()
        mCityViInfo.clear()
        mTaipeiActCarrierInfo.clear()
        mMarqueeCarrierInfo.clear()
        mRealtimeCarrierInfo.clear()
        mBusCarrierInfos.clear()
        mClusterBusCarrierInfos.clear()
        mBikeCarrierInfos.clear()
        mTrainCarrierInfos.clear()
        mMrtCarrierInfos.clear()
        mCityBusCarrierInfos.clear()
        mCityViInfos.clear()

        // Eight requests in all. Bus, bike and accessibility send the coordinates through
        // toString, while train, MRT and city bus send them with eight decimals, for example
        // 25.0478 as "25.04780000".
        vModel.getTaipeiActivity_2()
        vModel.getMessage_2()
        vModel.getBus(NearbyBus.Input(lat.toString(), lng.toString()))
        vModel.getBike(Bike2Info.Input(lat.toString(), lng.toString()))
        vModel.getTrain(
            TrafficPosition.Input(
                String.format("%.8f", lat),
                String.format("%.8f", lng)
            )
        )
        vModel.getMrt(
            TrafficPosition.Input(
                String.format("%.8f", lat),
                String.format("%.8f", lng)
            )
        )
        vModel.getCityBus(
            TrafficPosition.Input(
                String.format("%.8f", lat),
                String.format("%.8f", lng)
            )
        )
        vModel.getViPosition(AccessibilityPositionData.Input(lat.toString(), lng.toString()))
    }

    /**
     * Splits the buses of one stop name by stop_location_id, keeping the order in which each id
     * first appears. A null id throws in the first loop. Example: ids ["1", "2", "1"] give [[bus0,
     * bus2], [bus1]].
     */
    private fun getSameStopLocationGroup(sameStopNameList: List<BusRouteGroupByGPS>): MutableList<MutableList<BusRouteGroupByGPS>> {
        val list: MutableList<MutableList<BusRouteGroupByGPS>> = ArrayList()
        val stopLocationIndexList: MutableList<String> = ArrayList()
        // The first pass creates one empty sub-list per distinct id. The second pass fills them,
        // so the index of each id matches its sub-list.
        for (bus in sameStopNameList) {
            if (!stopLocationIndexList.contains(bus.stop_location_id)) {
                stopLocationIndexList.add(bus.stop_location_id!!)
                list.add(ArrayList())
            }
        }
        for (bus in sameStopNameList) {
            list[stopLocationIndexList.indexOf(bus.stop_location_id)].add(bus)
        }
        return list
    }

    /**
     * Turns the flat bus rows into mBusSameStopNameBusList, mTotalGroupList and
     * mStopLocationIdGroupArray. It only appends, so those lists must be cleared first, as
     * getAllCarrierInfo does. A null stopName throws.
     */
    internal fun classifyBusData() {
        val stopNameIndexList: MutableList<String> = ArrayList()
        // All rows are ordered with BusRouteDistanceComparator first, which sets the order in
        // which stop names first appear.
        if (mBusApiInfo.size > 1) mBusApiInfo.sortWith(BusRouteDistanceComparator())
        // Groups rows by stop name in two passes, like getSameStopLocationGroup. Example: A("X"),
        // B("Y"), C("X") give [[A, C], [B]].
        for (bus in mBusApiInfo) {
            if (!stopNameIndexList.contains(bus.stopName)) {
                stopNameIndexList.add(bus.stopName!!)
                mBusSameStopNameBusList.add(ArrayList())
            }
        }
        for (bus in mBusApiInfo) {
            val index = stopNameIndexList.indexOf(bus.stopName)
            mBusSameStopNameBusList[index].add(bus)
        }
        // Rows inside each name group are ordered with BusRouteLambdaDistanceComparator, and then
        // the groups themselves with BusRouteGroupDistanceComparator.
        for (sameStopNameList in mBusSameStopNameBusList) {
            if (sameStopNameList.size > 1) sameStopNameList.sortWith(
                BusRouteLambdaDistanceComparator()
            )
        }
        // The groups are sorted before indexing, so that index i in the loop below refers to the
        // final order.
        if (mBusSameStopNameBusList.size > 1)
            mBusSameStopNameBusList.sortWith(BusRouteGroupDistanceComparator())
        // For group i, the location split fills mTotalGroupList[i], and
        // mStopLocationIdGroupArray[i] gets each sub-list's first id, with "" when that id is
        // null.
        for (i in mBusSameStopNameBusList.indices) {
            mSameStopLocIdList = getSameStopLocationGroup(mBusSameStopNameBusList[i])
            mTotalGroupList.add(ArrayList())
            mStopLocationIdGroupArray.add(ArrayList())
            for (sameStopList in mSameStopLocIdList) {
                mTotalGroupList[i].add(sameStopList)
                mStopLocationIdGroupArray[i].add(sameStopList[0].stop_location_id ?: "")
            }
        }
    }

    /**
     * Converts one kind of raw data into AllCarrierInfo entries, appends them to the matching list
     * and posts that list to vModel. Any exception stops the conversion and is only logged, so
     * entries added before the failure stay in the list.
     */
    private fun handleAllCarrierInfo(handleWho: Int) {
        try {
            when (handleWho) {
                // Example: stop "X" with two locations and stop "Y" with one give two list
                // entries, each holding a whole group, and three marker entries, each holding the
                // first bus at its location.
                CARRIER_TYPE_BUS -> {
                    for (i in mTotalGroupList.indices) {
                        val busInfo = AllCarrierInfo(CARRIER_TYPE_BUS)
                        busInfo.busInfo = mTotalGroupList[i]
                        mBusCarrierInfos.add(busInfo)
                    }
                    for (i in mTotalGroupList.indices) {
                        for (j in mTotalGroupList[i].indices) {
                            val clusterBusInfo = AllCarrierInfo(CARRIER_TYPE_BUS)
                            clusterBusInfo.clusterBusInfo = mTotalGroupList[i][j][0]
                            mClusterBusCarrierInfos.add(clusterBusInfo)
                        }
                    }
                    // The list itself is posted, not a copy.
                    vModel.busInfo.postValue(mBusCarrierInfos)
                }

                // Announcement entries are typed CARRIER_TYPE_PLAY, not CARRIER_TYPE_ANN.
                CARRIER_TYPE_ANN -> {
                    for (taiActInfo in mTaipeiActivity) {
                        val taActCarrierInfo = AllCarrierInfo(CARRIER_TYPE_PLAY)
                        taActCarrierInfo.actInfo = taiActInfo
                        mTaipeiActCarrierInfo.add(taActCarrierInfo)
                    }
                    vModel.taipeiAct.postValue(mTaipeiActCarrierInfo)
                }

                CARRIER_TYPE_MSG -> {
                    val realtimeGroupList: List<Message.RealtimeGroup?> =
                        if (mMessage?.realtimeGroup == null) {
                            ArrayList()
                        } else {
                            mMessage!!.realtimeGroup!!
                        }
                    for (realtimeGroup in realtimeGroupList) {
                        // Type "0" becomes a marquee entry (CARRIER_TYPE_MARQUEE) and "1" a
                        // realtime entry (CARRIER_TYPE_PUSH). Any other value is dropped.
                        if (realtimeGroup?.type == "0") {
                            // 跑馬燈
                            val info = AllCarrierInfo()
                            info.type = CARRIER_TYPE_MARQUEE
                            info.marqueeMsg = realtimeGroup
                            mMarqueeCarrierInfo.add(info)
                        }
                        if (realtimeGroup?.type == "1") {
                            // 即時消息
                            val info = AllCarrierInfo()
                            info.type = CARRIER_TYPE_PUSH
                            info.realTimeMsg = realtimeGroup
                            mRealtimeCarrierInfo.add(info)
                        }
                    }
                    vModel.marqueeMsg.postValue(mMarqueeCarrierInfo)
                    vModel.realtimeMsg.postValue(mRealtimeCarrierInfo)
                }

                CARRIER_TYPE_BIKE -> {
                    for (bike in mBikeInfo) {
                        val bikeCarrierInfo = AllCarrierInfo(handleWho)
                        bikeCarrierInfo.bikeInfo = bike
                        mBikeCarrierInfos.add(bikeCarrierInfo)
                    }
                    vModel.bikeInfo.postValue(mBikeCarrierInfos)
                }

                // mTraInfo is ordered with CarrierDistanceComparator before conversion, so the
                // train list follows that order.
                CARRIER_TYPE_TRAIN -> {
                    if (mTraInfo.size > 1) {
                        mTraInfo.sortWith(CarrierDistanceComparator())
                    }
                    for (traInfo in mTraInfo) {
                        // A trainInfo.type of "1" becomes CARRIER_TYPE_TRA and any other value
                        // CARRIER_TYPE_HSR. The click handler matches on these two to tell the
                        // two train kinds apart.
                        val traCarrierInfo =
                            AllCarrierInfo(if (traInfo.type == "1") CARRIER_TYPE_TRA else CARRIER_TYPE_HSR)
                        traCarrierInfo.trainInfo = traInfo
                        mTrainCarrierInfos.add(traCarrierInfo)
                    }
                    vModel.trainInfo.postValue(mTrainCarrierInfos)
                }

                CARRIER_TYPE_MRT -> {
                    for (mrt in mMrtInfo) {
                        val mrtCarrierInfo = AllCarrierInfo(CARRIER_TYPE_MRT)
                        mrtCarrierInfo.mrtInfo = mrt
                        mMrtCarrierInfos.add(mrtCarrierInfo)
                    }
                    vModel.mrtInfo.postValue(mMrtCarrierInfos)
                }

                CARRIER_TYPE_CITY_BUS -> {
                    for (cityBus in mCityBusInfo) {
                        val cityBusCarrierInfo = AllCarrierInfo(CARRIER_TYPE_CITY_BUS)
                        cityBusCarrierInfo.cityBusInfo = cityBus
                        mCityBusCarrierInfos.add(cityBusCarrierInfo)
                    }
                    vModel.cityBusInfo.postValue(mCityBusCarrierInfos)
                }

                // The accessibility entries are always built here. addClusterItem decides whether
                // they reach the map.
                CARRIER_TYPE_VI_POSITION -> {
                    for (cityVi in mCityViInfo) {
                        val cityViCarrierInfo = AllCarrierInfo(CARRIER_TYPE_VI_POSITION)
                        cityViCarrierInfo.cityViInfo = cityVi
                        mCityViInfos.add(cityViCarrierInfo)
                    }
                    vModel.cityViInfo.postValue(mCityViInfos)
                }
            }
        } catch (e: Exception) {
            // The stack trace is printed only when ILog.isLoggable(Log.DEBUG) returns true.
            if (ILog.isLoggable(Log.DEBUG)) e.printStackTrace()
        }
    }

    /**
     * Bottom sheet modes: NEAR_STATION shows the list of all nearby stops, and NEAR_STATION_GP
     * shows the group sheet of a single stop.
     */
    private val NEAR_STATION = 1
    internal val NEAR_STATION_GP = 2

    /**
     * Changed by map and marker taps, the header close button and both sheet callbacks. These all
     * read it to decide whether a tap closes the group or narrows the list.
     */
    internal var mBsbOPMode = NEAR_STATION

    /**
     * 用來操作公車主頁的第三層選單bsb;
     */
    internal fun showBusGroupBsb(isShow: Boolean) {
        // isHideable is set before the state, because the behaviour only accepts STATE_HIDDEN on a
        // hideable sheet. A sheet that is being shown is made unhideable, so the user cannot swipe
        // it away.
        mBusGroupBsb?.isHideable = !isShow
        mBusGroupBsb?.state = if (isShow) BottomSheetBehavior.STATE_HALF_EXPANDED else BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Same pattern as showBusGroupBsb, applied to the main sheet. Hiding it in NEAR_STATION mode
     * makes its callback open the group sheet.
     */
    private fun showMainBsb(isShow: Boolean) {
        mAllCategoryBsb?.isHideable = !isShow
        mAllCategoryBsb?.state = if (isShow) BottomSheetBehavior.STATE_HALF_EXPANDED else BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Replaces every cluster item with the set for the selected tab. Bike entries are added on
     * every tab except announcements, and accessibility entries only while the switch is on.
     */
    private fun addClusterItem() {
        // Cleared first, so each call replaces the items instead of adding to them.
        mClusterManager?.clearItems()
        val clusterItems: MutableList<AllCarrierInfo> = ArrayList()
        when (mSelectedPage) {
            CATEGORY_PAGE_TRANSIT -> {
                clusterItems.addAll(mBikeCarrierInfos)
                if (vModel.isSwitchOn.value == true) {
                    clusterItems.addAll(mCityViInfos)
                }
            }
            CATEGORY_PAGE_BUS -> {
                clusterItems.addAll(mClusterBusCarrierInfos)
                clusterItems.addAll(mBikeCarrierInfos)
                if (vModel.isSwitchOn.value == true) {
                    clusterItems.addAll(mCityViInfos)
                }
            }
            CATEGORY_PAGE_MRT -> {
                clusterItems.addAll(mMrtCarrierInfos)
                clusterItems.addAll(mBikeCarrierInfos)
                if (vModel.isSwitchOn.value == true) {
                    clusterItems.addAll(mCityViInfos)
                }
            }
            // The announcement tab adds nothing, so the map shows no markers there.
            CATEGORY_PAGE_ANN -> {}
            CATEGORY_PAGE_TRAIN -> {
                clusterItems.addAll(mTrainCarrierInfos)
                clusterItems.addAll(mBikeCarrierInfos)
                if (vModel.isSwitchOn.value == true) {
                    clusterItems.addAll(mCityViInfos)
                }
            }
            CATEGORY_PAGE_INTER_CITY_BUS -> {
                clusterItems.addAll(mCityBusCarrierInfos)
                clusterItems.addAll(mBikeCarrierInfos)
                if (vModel.isSwitchOn.value == true) {
                    clusterItems.addAll(mCityViInfos)
                }
            }
        }
        // cluster() makes the renderer redraw with the new items.
        mClusterManager?.addItems(clusterItems)
        mClusterManager?.cluster()
    }

    /**
     * Called on every tab change. It rebuilds the markers from data already loaded.
     */
    private fun reDrawMarkerByCarrierType() {
        addClusterItem()
    }

    /**
     * Clears the group flags in two places: on the bus markers now rendered, which also get the
     * plain icon back, and on every bus item the algorithm holds, including items hidden inside
     * clusters. The re-cluster then redraws them.
     */
    private fun resetNonClusterMarkerIcon() {
        mClusterManager?.markerCollection?.markers?.forEach {
            val targetInfo = it.tag as AllCarrierInfo
            if (targetInfo.type == CARRIER_TYPE_BUS) {
                targetInfo.clusterBusInfo?.keepGroupMarker = false
                targetInfo.clusterBusInfo?.keepGroupPos = -99
                it.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_bus_normal))
            }
        }
        mClusterManager?.algorithm?.items?.forEach {
            if (it != null && it.type == CARRIER_TYPE_BUS) {
                it.clusterBusInfo?.keepGroupMarker = false
                it.clusterBusInfo?.keepGroupPos = -99
            }
        }
        mClusterManager?.cluster()
    }

    /*
     * 找到和top item同站名的所有marker
     * 站名重複的情況要先用座標判斷
     */
    private fun findSameStopName(bus: BusRouteGroupByGPS, pos: Int) {
        // Flags every bus item whose stop name, lat and lng all equal those of the given bus,
        // using the group position pos. The marker returned for position 0 becomes
        // mSelectedMarker.
        mClusterManager?.algorithm?.items?.forEach {
            if (it.type == CARRIER_TYPE_BUS) {
                if (it.clusterBusInfo?.stopName == bus.stopName) {
                    if (it.clusterBusInfo?.lat == bus.lat) {
                        if (it.clusterBusInfo?.lng == bus.lng) {
                            it.clusterBusInfo?.keepGroupMarker = true
                            it.clusterBusInfo?.keepGroupPos = pos
                            val m = ChangeSameGroupMarkUtil.change(
                                it.clusterBusInfo!!,
                                pos
                            )
                            if (pos == 0) {
                                mSelectedMarker = m
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the favourites screen with "value" set to "0", through the launcher whose "to" reply
     * can switch the pager.
     */
    override fun onBusFavClick() {
        mFavLauncher?.let {
            val myFavMain = Intent(requireActivity(), MyFavMainActivity::class.java)
            myFavMain.putExtra("value", "0")
            it.launch(myFavMain)
        }
    }

    /**
     * A row of nearby stops was tapped. busInfo is one stop-name group, one sub-list per stop
     * location. It must not be empty, and its first bus needs numeric lat and lng.
     */
    override fun onBusClick(busInfo: List<List<BusRouteGroupByGPS>>, pos: Int) {
        // Hiding the main sheet opens the group sheet through its callback, as in the marker path.
        showMainBsb(false)
        mBd.groupTitleVw.text.text = busInfo[0][0].stopName
        resetNonClusterMarkerIcon()
        // Sub-list i marks its location's markers with position i, so the first location gets
        // position 0 and its marker becomes the selected one.
        for (i in busInfo.indices) {
            findSameStopName(busInfo[i][0], i)
        }
        // Centres on the first bus of the group at the current zoom. A null lat or lng throws
        // here.
        val cu = CameraUpdateFactory.newLatLngZoom(
            LatLng(
                busInfo[0][0].lat!!.toDouble(),
                busInfo[0][0].lng!!.toDouble()
            ),
            mCurrentZoom
        )
        mMap?.moveCamera(cu)
        mBusGroupAdapter.setData(busInfo)
    }

    /**
     * Opens the detail screen for one stop location, sending one route and stop condition per bus
     * it holds.
     */
    override fun onBusGroupClick(busData: List<BusRouteGroupByGPS>, pos: Int) {
        val input = SeveralBus.Input()
        val conditions: MutableList<SeveralBus.Condition> = ArrayList()
        for (bus in busData) {
            conditions.add(
                SeveralBus.Condition(
                    bus.routeID,
                    bus.stopID
                )
            )
        }
        input.conditions = conditions
        val intent = Intent(requireActivity(), BusAreaDetailActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("input", input)
        // The cast needs a list that is Serializable at runtime.
        bundle.putSerializable("gpsData", busData as Serializable)
        bundle.putString("title", mBd.groupTitleVw.text.text.toString())
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Recentres on a train station at the current zoom. A null or empty coordinate shows a toast
     * and leaves the camera where it is.
     */
    override fun onTrainMoveToClick(trainInfo: TrafficPosition.OutputItem, pos: Int) {
        val lat = trainInfo.lat
        val lng = trainInfo.lng
        if (lat.isNullOrEmpty() || lng.isNullOrEmpty()) {
            Toast.makeText(requireContext(), "火車位置有誤", Toast.LENGTH_SHORT).show()
            return
        }
        val cu = CameraUpdateFactory.newLatLngZoom(
            LatLng(
                lat.toDouble(),
                lng.toDouble()
            ), mCurrentZoom
        )
        mMap?.moveCamera(cu)
    }

    /**
     * Opens the transit planner. With a usable location it sends a plan from the current address
     * to the station. Without one it shows a toast and still opens the planner, just without
     * EXTRA_POCKET_PLAN.
     */
    override fun onTrainTransitPlanClick(trainInfo: TrafficPosition.OutputItem, pos: Int) {
        val intent = Intent(requireContext(), TransitPlanActivity::class.java)
        val nowLocation = mNowLocation
        // A latitude or longitude of exactly 0.0 counts as no fix, the same rule getAllCarrierInfo
        // applies.
        if (nowLocation == null || nowLocation.latitude == 0.0 || nowLocation.longitude == 0.0) {
            Toast.makeText(
                requireContext(),
                "定位資訊未取得，無法導航",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            val fLoc = SearchLocationResult.SearchLocation(
                LocationUtil.getAddress(
                    requireContext(),
                    nowLocation.latitude,
                    nowLocation.longitude
                ), nowLocation.latitude, nowLocation.longitude
            )
            val lat = trainInfo.lat
            val lng = trainInfo.lng
            // A null station coordinate becomes 0.0 in both the address lookup and the
            // destination.
            val tLoc = SearchLocationResult.SearchLocation(
                LocationUtil.getAddress(
                    requireContext(),
                    lat?.toDouble() ?: 0.0,
                    lng?.toDouble() ?: 0.0
                ),
                lat?.toDouble() ?: 0.0,
                lng?.toDouble() ?: 0.0
            )
            intent.putExtra(
                "EXTRA_POCKET_PLAN",
                PocketPlan(fLoc, tLoc) as Serializable
            )
        }
        startActivity(intent)
    }

    /**
     * CATEGORY_PAGE_* values 0 to 5 are tab and page positions. HANDLE_* values are the message
     * codes that mUiHandler understands.
     */
    companion object {
        const val CATEGORY_PAGE_TRANSIT = 0
        const val CATEGORY_PAGE_BUS = 1
        const val CATEGORY_PAGE_MRT = 2
        const val CATEGORY_PAGE_TRAIN = 3
        const val CATEGORY_PAGE_INTER_CITY_BUS = 4
        const val CATEGORY_PAGE_ANN = 5
        /**
         * Not a page index. It appears only as a "to" result value, which opens the bus page in
         * bike mode.
         */
        const val CATEGORY_PAGE_BIKE = 101

        /**
         * Any other code reaching mUiHandler falls through its when without effect.
         */
        const val HANDLE_BUS = 0
        const val HANDLE_BIKE = 1
        const val HANDLE_TRA = 2
        const val HANDLE_HSR = 3
        const val HANDLE_MRT = 4
        const val HANDLE_CITY_BUS = 5
        const val HANDLE_TRANSIT = 6
        const val HANDLE_VI_POSITION = 7
        const val HANDLE_TAIPEI_ACTIVITY = 11
        const val HANDLE_MESSAGE = 12
    }
}
