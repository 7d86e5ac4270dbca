/*
 * Places Google Maps markers and polylines for the app's transport screens, and keeps each marker
 * it adds in category lists so it can later remove them by group. drawMarker maps an integer type
 * from the companion constants to a drawable and builds the icon: text drawn onto a bitmap for
 * cars, a fixed bus icon for the 49–75 range, and otherwise a bitmap scaled to 100×100. It then
 * adds the marker and files it by type. drawNearByMarker does the same for AllCarrierInfo lists
 * and fills separate nearby lists, which clearAllNearbyMarkers empties. The clear methods call
 * remove() on each stored marker and then empty the list, so these lists are the helper's only
 * record of what it drew.
 */
package tms.tw.governmentcase.taipeitranwell.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.draranix.common.ILog

import tms.tw.governmentcase.taipeitranwell.R
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.vo.BikeStationByLBS
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.BusRouteGroupByGPS
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.vo.AllCarrierInfo
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_BIKE
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_BUS

/**
 * Holds the context and map for its whole lifetime. mMap may be null: drawMarker then logs and
 * returns null, drawNearByMarker returns at once, and drawPolyLineByList throws on its !!.
 */
class MapDrawerHelper<T>(private val mCtx: Context, private val mMap: GoogleMap?) {
    private val TAG = "MapDrawerHelper"

    /**
     * Each category list holds the markers drawMarker added for one type, so a matching clear
     * method can remove them. Most of the traffic lists are reached only through mTotalMarkerList.
     */
    private val mCarMarkerList = ArrayList<Marker>()
    private val mBikeMarkerList = ArrayList<Marker>()
    private val mStopMarkerList = ArrayList<Marker>()
    private val mCCTVMarkerList = ArrayList<Marker>()
    private val mCMSMarkerList = ArrayList<Marker>()
    private val mTrafficEventMarkerList = ArrayList<Marker>()
    private val mTrafficControlMarkerList = ArrayList<Marker>()
    private val mAccidentMarkerList = ArrayList<Marker>()
    private val mConstructionMarkerList = ArrayList<Marker>()
    private val mSignFaultMarkerList = ArrayList<Marker>()
    private val mTrafficBarrierMarkerList = ArrayList<Marker>()
    private val mOtherMarkerList = ArrayList<Marker>()
    /**
     * Holds references to category lists, not to markers. drawMarker appends a list once for each
     * marker it files there, so one list can appear many times. clearAllMarker relies on this list
     * to reach every category except the bike ones.
     */
    private val mTotalMarkerList = ArrayList<MutableList<Marker>>()

    /**
     * Plays the same role as mTotalMarkerList for the bike facility lists (door, rent, emergency
     * car, attraction, holiday), and is walked by clearALLBikeMarker.
     */
    private val mTotalBikeMarkerList = ArrayList<MutableList<Marker>>()
    private val mBikeDoorMarkerList = ArrayList<Marker>()
    private val mBikeRentMarkerList = ArrayList<Marker>()
    private val mBikeEmergencyMarkerList = ArrayList<Marker>()
    private val mBikeAttractionMarkerList = ArrayList<Marker>()
    private val mBikeHolidayMarkerList = ArrayList<Marker>()

    /**
     * Lists filled by drawNearByMarker. Each bus or bike marker goes into its type list and also
     * into mNearbyAllMarkers, which getNearbyMarkers exposes.
     */
    private val mBusMarkers = ArrayList<Marker>()
    private val mBikeMarkers = ArrayList<Marker>()
    private val mTrainMarkers = ArrayList<Marker>()
    private val mMrtMarkers = ArrayList<Marker>()
    private val mInterCityBusMarkers = ArrayList<Marker>()
    private val mNearbyAllMarkers = ArrayList<Marker>()

    /**
     * @param lat  latitude
     * @param lng  longitude
     * @param type marker type
     * @param name title
     */
    fun drawMarker(lat: Double, lng: Double, type: Int, name: String?, snippetStr: String?, obj: Any?) {
        // Wraps the coordinates in a LatLng and delegates to the other overload, dropping the
        // returned marker. The same type-to-icon mapping and list filing apply.
        drawMarker(LatLng(lat, lng), type, name, snippetStr, obj)

    }

    /**
     * drawMarker on map at the given position
     *
     * @param position position object
     * @param type     marker type
     * @param name     title(on google map info windows)
     * @param o        custom data object by tag
     * @return Marker
     */
    fun drawMarker(position: LatLng?, type: Int, name: String?, snippetStr: String?, o: Any?): Marker? {
        // Stays 0 when type matches no branch. No icon is then set, so the map draws its default
        // marker, and the marker is still filed in mOtherMarkerList.
        var markerIcon = 0

        //set marker type here
        if (mMap == null) {
            // Returns before any MarkerOptions is built, so callers must handle a null result when
            // no map was supplied.
            ILog.e("iisi", "Empty Map instance.")
            return null
        }

        // Chooses a drawable for each type constant. Type 13 and types 100–106 also get icons
        // here, although the filing step below treats them as other. Example: type 10 selects
        // ubike_door and later lands in mBikeDoorMarkerList.
        if (type == MARKER_TYPE_CAR) {
            markerIcon = R.drawable.map_icon_car

        } else if (type == MARKER_TYPE_STOP) {
            markerIcon = R.drawable.map_icon_stop

        } else if (type == MARKER_TYPE_CCTV) {
            markerIcon = R.drawable.road_info_cctv

        } else if (type == MARKER_TYPE_CMS) {
            markerIcon = R.drawable.marker_cms
        } else if (type == MARKER_TYPE_TRAFFIC_EVENT) {
            markerIcon = R.drawable.warning
        } else if (type == MARKER_TYPE_TRAFFIC_CONTROL) {
            markerIcon = R.drawable.traffic_control
        } else if (type == MARKER_TYPE_ACCIDENT_INTERSECTION) {
            markerIcon = R.drawable.car_accident
        } else if (type == MARKER_TYPE_CONSTRUCTION) {
            markerIcon = R.drawable.helmet
        } else if (type == MARKER_TYPE_SIGN_FAULT) {
            markerIcon = R.drawable.lighterror
        } else if (type == MARKER_TYPE_TRAFFIC_BARRIER) {
            // Traffic barrier reuses the traffic control drawable, so the two types look alike on
            // the map but are filed in different lists.
            markerIcon = R.drawable.traffic_control
        } else if (type == MARKER_TYPE_BIKE_DOOR) {
            markerIcon = R.drawable.ubike_door
        } else if (type == MARKER_TYPE_BIKE_RENT) {
            markerIcon = R.drawable.ubike_rent
        } else if (type == MARKER_TYPE_BIKE_EMERGENCY_CAR) {
            markerIcon = R.drawable.ubike_emergency_car
        } else if (type == MARKER_TYPE_BIKE_EMERGENCY_UBIKE) {
            markerIcon = R.drawable.ubiker_emergency_bike
        } else if (type == MARKER_TYPE_BIKE_ATTRACTION) {
            markerIcon = R.drawable.ubike_attraction
        } else if (type == MARKER_TYPE_BIKE_HOLIDAY) {
            markerIcon = R.drawable.ubike_holiday

        } else if (type == MARKER_TYPE_POSITION_TRAIN) {
            markerIcon = R.drawable.nearby_train_station

        } else if (type == MARKER_TYPE_POSITION_MRT) {
            markerIcon = R.drawable.nearby_mrt

        } else if (type == MARKER_TYPE_POSITION_TRANSFER_STATION) {
            markerIcon = R.drawable.nearby_transfer_station


        } else if (type == MARKER_TYPE_POSITION_BUS) {
            markerIcon = R.drawable.nearby_bus

        } else if (type == MARKER_TYPE_POSITION_BIKE) {
            // Position bike types share drawables with the bike status types (104 with 16, 105
            // with 21), but they are filed in mOtherMarkerList rather than mBikeMarkerList.
            markerIcon = R.drawable.ubike_normal

        } else if (type == MARKER_TYPE_POSITION_BIKE2) {
            markerIcon = R.drawable.ubike_2_normal

        } else if (type == MARKER_TYPE_BIKE_NORMAL) {
            markerIcon = R.drawable.ubike_normal

        } else if (type == MARKER_TYPE_BIKE_NOCAR) {
            markerIcon = R.drawable.ubike_no_car

        } else if (type == MARKER_TYPE_BIKE_NODOCK) {
            markerIcon = R.drawable.ubike_no_dock

        } else if (type == MARKER_TYPE_BIKE_NOTOPEN) {
            markerIcon = R.drawable.ubike_not_open
        } else if (type == MARKER_TYPE_BIKE_2_NORMAL) {
            markerIcon = R.drawable.ubike_2_normal

        } else if (type == MARKER_TYPE_BIKE_2_NOCAR) {
            markerIcon = R.drawable.ubike_2_no_car

        } else if (type == MARKER_TYPE_BIKE_2_NODOCK) {
            markerIcon = R.drawable.ubike_2_no_dock

        } else if (type == MARKER_TYPE_BIKE_2_NOTOPEN) {
            markerIcon = R.drawable.ubike_2_not_open

        } else if (type == MARKER_TYPE_BUS_GROUP_A) {
            markerIcon = R.drawable.icon_marker_a

        } else if (type == MARKER_TYPE_BUS_GROUP_B) {
            markerIcon = R.drawable.icon_marker_b

        } else if (type == MARKER_TYPE_BUS_GROUP_C) {
            markerIcon = R.drawable.icon_marker_c

        } else if (type == MARKER_TYPE_BUS_GROUP_D) {
            markerIcon = R.drawable.icon_marker_d

        } else if (type == MARKER_TYPE_BUS_GROUP_E) {
            markerIcon = R.drawable.icon_marker_e

        } else if (type == MARKER_TYPE_BUS_GROUP_F) {
            markerIcon = R.drawable.icon_marker_f

        } else if (type == MARKER_TYPE_BUS_GROUP_G) {
            markerIcon = R.drawable.icon_marker_g

        } else if (type == MARKER_TYPE_BUS_GROUP_H) {
            markerIcon = R.drawable.icon_marker_h

        } else if (type == MARKER_TYPE_BUS_GROUP_I) {
            markerIcon = R.drawable.icon_marker_i

        } else if (type == MARKER_TYPE_BUS_GROUP_J) {
            markerIcon = R.drawable.icon_marker_j

        } else if (type == MARKER_TYPE_BUS_GROUP_K) {
            markerIcon = R.drawable.icon_marker_k

        } else if (type == MARKER_TYPE_BUS_GROUP_L) {
            markerIcon = R.drawable.icon_marker_l

        } else if (type == MARKER_TYPE_BUS_GROUP_M) {
            markerIcon = R.drawable.icon_marker_m

        } else if (type == MARKER_TYPE_BUS_GROUP_N) {
            markerIcon = R.drawable.icon_marker_n

        } else if (type == MARKER_TYPE_BUS_GROUP_O) {
            markerIcon = R.drawable.icon_marker_o

        } else if (type == MARKER_TYPE_BUS_GROUP_P) {
            markerIcon = R.drawable.icon_marker_p

        } else if (type == MARKER_TYPE_BUS_GROUP_Q) {
            markerIcon = R.drawable.icon_marker_q

        } else if (type == MARKER_TYPE_BUS_GROUP_R) {
            markerIcon = R.drawable.icon_marker_r

        } else if (type == MARKER_TYPE_BUS_GROUP_S) {
            markerIcon = R.drawable.icon_marker_s

        } else if (type == MARKER_TYPE_BUS_GROUP_T) {
            markerIcon = R.drawable.icon_marker_t

        } else if (type == MARKER_TYPE_BUS_GROUP_U) {
            markerIcon = R.drawable.icon_marker_u

        } else if (type == MARKER_TYPE_BUS_GROUP_V) {
            markerIcon = R.drawable.icon_marker_v

        } else if (type == MARKER_TYPE_BUS_GROUP_W) {
            markerIcon = R.drawable.icon_marker_w

        } else if (type == MARKER_TYPE_BUS_GROUP_X) {
            markerIcon = R.drawable.icon_marker_x

        } else if (type == MARKER_TYPE_BUS_GROUP_Y) {
            markerIcon = R.drawable.icon_marker_y

        } else if (type == MARKER_TYPE_BUS_GROUP_Z) {
            markerIcon = R.drawable.icon_marker_z

        } else if (type == MARKER_TYPE_BUS_NORMAL) {
            markerIcon = R.drawable.icon_marker_bus_normal

        } else if (type == MARKER_TYPE_POSITION_BUS_STATION) {
            markerIcon = R.drawable.icon_marker_t2

        } else if (type == MARKER_TYPE_BIKE_ROUTE_END) {
            markerIcon = R.drawable.marker_bike_route_end

        } else if (type == MARKER_TYPE_VI_POSITION_EXIT) {
            markerIcon = R.drawable.icon_vi_exit

        } else if (type == MARKER_TYPE_VI_POSITION_WC) {
            markerIcon = R.drawable.icon_vi_wc

        } else if (type == MARKER_TYPE_VI_POSITION_ELEVATOR) {
            markerIcon = R.drawable.icon_vi_elevator
        }


        // position!! throws NullPointerException for a null position, after the map check has
        // already passed.
        val markerOption = MarkerOptions()
        //指定位置
        markerOption.position(position!!)

        if (markerIcon != 0) {
            // A car icon is drawn at decoded size with the name written on it, so name must not be
            // null for this type or writeTextOnDrawable throws.
            if (type == MARKER_TYPE_CAR) {//如果是CAR 要寫文字上去
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(writeTextOnDrawable(mCtx, markerIcon, name)))
            } else {
                // Covers 49 through 75, that is MARKER_TYPE_BUS_NORMAL and groups A–Z, all drawn
                // with icon_marker_bus_normal at its resource size. Example: type 52 (group C)
                // picked icon_marker_c above, but this branch uses the bus icon instead.
                if (type > 48 && type < 76) {//公車
                    markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_bus_normal))
                } else {
                    // Every other recognised type is forced to 100×100 pixels whatever the
                    // drawable's aspect ratio. Passing false as the filter argument turns off
                    // bilinear filtering when scaling.
                    val scaled = Bitmap.createScaledBitmap(ImageResourceUtil.getBitmap(mCtx, markerIcon), 100, 100, false)
                    //指定圖案
                    markerOption.icon(BitmapDescriptorFactory.fromBitmap(scaled))
                }
            }

        }
        // Title and snippet are set only when non-null, so a null argument leaves that field unset
        // on the info window.
        if (name != null)
            markerOption.title(name)
        if (snippetStr != null)
            markerOption.snippet(snippetStr)

        val retMarker = mMap.addMarker(markerOption)

        // The tag carries the caller's data object, so code holding the marker can read it back
        // through tag.
        if (o != null && retMarker != null) {
            retMarker.tag = o
        }
        // Files the marker by type. If addMarker returns null, filing is skipped and the null is
        // returned. The eight bike status types go only into mBikeMarkerList, which is in neither
        // total list, so only clearBikeOnMap removes them.
        if (retMarker != null) {
            if (type == MARKER_TYPE_CAR) {
                mCarMarkerList.add(retMarker)
                mTotalMarkerList.add(mCarMarkerList)
            } else if (type == MARKER_TYPE_BIKE_NORMAL ||
                    type == MARKER_TYPE_BIKE_NOCAR ||
                    type == MARKER_TYPE_BIKE_NODOCK ||
                    type == MARKER_TYPE_BIKE_NOTOPEN ||
                    type == MARKER_TYPE_BIKE_2_NORMAL ||
                    type == MARKER_TYPE_BIKE_2_NOCAR ||
                    type == MARKER_TYPE_BIKE_2_NODOCK ||
                    type == MARKER_TYPE_BIKE_2_NOTOPEN) {
                mBikeMarkerList.add(retMarker)
            } else if (type == MARKER_TYPE_STOP) {
                mStopMarkerList.add(retMarker)
                mTotalMarkerList.add(mStopMarkerList)
            } else if (type == MARKER_TYPE_CCTV) {
                mCCTVMarkerList.add(retMarker)
                mTotalMarkerList.add(mCCTVMarkerList)
            } else if (type == MARKER_TYPE_CMS) {
                mCMSMarkerList.add(retMarker)
                mTotalMarkerList.add(mCMSMarkerList)
            } else if (type == MARKER_TYPE_TRAFFIC_EVENT) {
                mTrafficEventMarkerList.add(retMarker)
                mTotalMarkerList.add(mTrafficEventMarkerList)
            } else if (type == MARKER_TYPE_TRAFFIC_CONTROL) {
                mTrafficControlMarkerList.add(retMarker)
                mTotalMarkerList.add(mTrafficControlMarkerList)
            } else if (type == MARKER_TYPE_ACCIDENT_INTERSECTION) {
                mAccidentMarkerList.add(retMarker)
                mTotalMarkerList.add(mAccidentMarkerList)
            } else if (type == MARKER_TYPE_CONSTRUCTION) {
                mConstructionMarkerList.add(retMarker)
                mTotalMarkerList.add(mConstructionMarkerList)
            } else if (type == MARKER_TYPE_SIGN_FAULT) {
                mSignFaultMarkerList.add(retMarker)
                mTotalMarkerList.add(mSignFaultMarkerList)
            } else if (type == MARKER_TYPE_TRAFFIC_BARRIER) {
                mTrafficBarrierMarkerList.add(retMarker)
                mTotalMarkerList.add(mTrafficBarrierMarkerList)
            } else if (type == MARKER_TYPE_BIKE_DOOR) {
                // Bike facility types are filed under mTotalBikeMarkerList instead, so
                // clearAllMarker leaves them on the map.
                mBikeDoorMarkerList.add(retMarker)
                mTotalBikeMarkerList.add(mBikeDoorMarkerList)
            } else if (type == MARKER_TYPE_BIKE_RENT) {
                mBikeRentMarkerList.add(retMarker)
                mTotalBikeMarkerList.add(mBikeRentMarkerList)
            } else if (type == MARKER_TYPE_BIKE_EMERGENCY_CAR) {
                mBikeEmergencyMarkerList.add(retMarker)
                mTotalBikeMarkerList.add(mBikeEmergencyMarkerList)
            } else if (type == MARKER_TYPE_BIKE_ATTRACTION) {
                mBikeAttractionMarkerList.add(retMarker)
                mTotalBikeMarkerList.add(mBikeAttractionMarkerList)
            } else if (type == MARKER_TYPE_BIKE_HOLIDAY) {
                mBikeHolidayMarkerList.add(retMarker)
                mTotalBikeMarkerList.add(mBikeHolidayMarkerList)
            } else {
                // Every unmatched type ends up here, including bus, VI, position and route-end
                // types, and clearAllMarker removes them.
                mOtherMarkerList.add(retMarker)
                mTotalMarkerList.add(mOtherMarkerList)
            }
        }

        return retMarker
    }

    /**
     * Builds one polyline through the points in list order and adds it to the map without keeping
     * a reference, so no clear method removes it. The color string goes through Color.parseColor,
     * which throws IllegalArgumentException for a string it cannot parse.
     */
    fun drawPolyLineByList(list: List<LatLng>, color: String?) {
        val line = PolylineOptions()
        val size = list.size
        for (i in 0 until size) {
            line.add(list[i])
            // Color and width are reset on every pass with the same values. With an empty list
            // this line never runs and the polyline keeps its default color. Width is in screen
            // pixels.
            line.color(Color.parseColor(color)).width(15f)
        }
        // mMap!! throws when the helper was built with a null map, unlike drawMarker, which
        // returns null.
        mMap!!.addPolyline(line)
    }

    /**
     * Returns a mutable ARGB_8888 copy of the drawable with text drawn near its bottom centre. The
     * copy is needed because Canvas(bitmap) requires a mutable bitmap.
     */
    private fun writeTextOnDrawable(ctx: Context, drawableId: Int, text: String?): Bitmap {

        val bm = BitmapFactory.decodeResource(ctx.resources, drawableId)
                .copy(Bitmap.Config.ARGB_8888, true)

        val tf = Typeface.create("Helvetica", Typeface.BOLD)

        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.color = Color.BLACK
        paint.typeface = tf
        paint.textAlign = Paint.Align.CENTER
        // This is 10 dp converted to pixels for the current density; convertToPixels explains the
        // rounding.
        paint.textSize = convertToPixels(ctx, 10).toFloat()

        val textRect = Rect()
        // Measures with the 10 dp size; the bounds are not measured again after the size switch
        // below.
        paint.getTextBounds(text, 0, text!!.length, textRect)

        val canvas = Canvas(bm)

        //If the text nearly fills the canvas width, switch the font size to 11dp
        if (textRect.width() >= canvas.width - 4)
            paint.textSize = convertToPixels(ctx, 11).toFloat()

        //Calculate the positions
        val xPos = canvas.width / 2 - 2 //From center
        // ascent is negative and descent positive, so their sum is usually negative, and dividing
        // by 30 leaves a fraction of a pixel. The baseline therefore lands at about the bitmap
        // height. Example: height 60, ascent -28 and descent 7 give 60 - (-21/30) = 60.7,
        // truncated to 60.
        val yPos = (canvas.height - (paint.descent() + paint.ascent()) / 30).toInt()

        canvas.drawText(text, xPos.toFloat(), yPos.toFloat() , paint)

        return bm
    }

    /**
     * This method converts dp unit to equivalent device specific value in pixels.
     *
     * @param context Context to get resources and device specific display metrics
     * @param nDP     A value in dp (Device independent pixels).
     * @return A int value to represent Pixels equivalent to nDP according to device
     */
    private fun convertToPixels(context: Context, nDP: Int): Int {
        // Multiplies dp by the display density and adds 0.5 before truncating, which rounds to the
        // nearest pixel for positive input. Example: density 2.625 and 11 dp give 28.875 + 0.5 =
        // 29.375, so 29 pixels.
        val conversionScale = context.resources.displayMetrics.density

        return (nDP * conversionScale + 0.5f).toInt()

    }

    /**
     * Removes car markers from the map and empties their list. The list's entries in
     * mTotalMarkerList remain but now point to an empty list, so a later clearAllMarker finds
     * nothing of it to remove.
     */
    fun clearCarInMap() {
        if (mCarMarkerList != null && mCarMarkerList.size > 0) {
            for (marker in mCarMarkerList) {
                marker.remove()
            }
            // Cleared only after every marker is removed from the map; clearing first would lose
            // the references and leave the markers drawn.
            mCarMarkerList.clear()
        }
    }

    /**
     * Removes the eight bike status marker types that drawMarker files in mBikeMarkerList; no
     * other method clears them.
     */
    fun clearBikeOnMap() {
        if (mBikeMarkerList != null && mBikeMarkerList.size > 0) {
            for (marker in mBikeMarkerList) {
                marker.remove()
            }
            mBikeMarkerList.clear()
        }
    }

    /**
     * Removes CCTV markers only, in the same remove-then-clear order as the other single-category
     * methods.
     */
    fun clearCCTVMap() {
        if (mCCTVMarkerList != null && mCCTVMarkerList.size > 0) {
            for (marker in mCCTVMarkerList) {
                marker.remove()
            }
            mCCTVMarkerList.clear()
        }
    }

    /**
     * Removes CMS markers only; mTotalMarkerList keeps its references to the now empty list.
     */
    fun clearCMSMap() {
        if (mCMSMarkerList != null && mCMSMarkerList.size > 0) {
            for (marker in mCMSMarkerList) {
                marker.remove()
            }
            mCMSMarkerList.clear()
        }
    }

    /**
     * Walks every list reference in mTotalMarkerList. When a list appears more than once, the
     * first visit removes and empties it and later visits find it empty. mTotalMarkerList itself
     * is not emptied.
     */
    fun clearAllMarker() {
        for (markerList in mTotalMarkerList) {
            for (marker in markerList) {
                marker.remove()
            }
            markerList.clear()
        }
    }

    /**
     * Bike facility counterpart of clearAllMarker over mTotalBikeMarkerList. Bike status markers
     * in mBikeMarkerList are left in place.
     */
    fun clearALLBikeMarker() {
        for (markerList in mTotalBikeMarkerList) {
            for (marker in markerList) {
                marker.remove()
            }
            markerList.clear()
        }
    }

    /**
     * 繪製附近的marker
     * 公車(使用stopName)
     * 自行車(使用stationName)
     */
    fun drawNearByMarker(carrierInfos: List<AllCarrierInfo>?) {
        // Draws nothing and returns when there is no map or when the list is null or empty.
        if (mMap == null)
            return

        if (carrierInfos == null || carrierInfos.isEmpty())
            return
        for (carrierData in carrierInfos) {
            // One MarkerOptions per carrier entry. For buses it is reused across every group, and
            // each pass overwrites position, title and icon before addMarker.
            val op = MarkerOptions()
            // Carrier types other than bus and bike add no marker.
            when (carrierData.type) {
                CARRIER_TYPE_BUS//公車
                -> {

                    val busGroupData = carrierData.busInfo
                    if (busGroupData == null) {
                        continue
                    }
                    // busInfo is a list of groups, each a list of stops. busRoute[0] throws
                    // IndexOutOfBoundsException for an empty group.
                    for (busRoute in busGroupData) {
                        // only the first stop of each group is drawn
                        val gpsData = busRoute[0]
                        // Stops without both coordinates are skipped, so later groups in the same
                        // entry can still be drawn.
                        if (gpsData.lat == null || gpsData.lng == null) {
                            continue
                        }
                        op.position(LatLng(gpsData.lat!!.toDouble(), gpsData.lng!!.toDouble()))
                        op.title(gpsData.stopName)
                        op.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_bus_normal))

                        //將地圖的marker物件直接儲存到RT GPS資料中，之後會再更新位置
                        val marker = mMap.addMarker(op)
                        if (marker != null) {
                            // The stop data becomes the marker's tag and also keeps the marker in
                            // my_marker, so each can be reached from the other.
                            marker.tag = gpsData
                            gpsData.my_marker = marker
                            mBusMarkers.add(marker)
                            mNearbyAllMarkers.add(marker)
                        }
                        // Logs for every stop that reaches this point, even when addMarker
                        // returned null.
                        ILog.e("iisi", "drawNearByMarker bus, mNearbyAllMarkers size: ${mNearbyAllMarkers.size}")
                    }
                }
                CARRIER_TYPE_BIKE//自行車
                -> {
                    val bikeInfo = carrierData.bikeInfo
                    // bikeInfo may be null. The safe call and the following null checks let lat
                    // and lng be passed straight to LatLng.
                    if (bikeInfo?.lat != null && bikeInfo.lng != null) {
                        op.position(LatLng(bikeInfo.lat, bikeInfo.lng))
                        op.title(bikeInfo.stationName)

                        // Any status other than "1", "2" or "3", including null, keeps the
                        // not-open icon. Example: status "2" draws ubike_2_no_car.
                        var icon = R.drawable.ubike_2_not_open
                        when (bikeInfo.status) {
                            "1" -> icon = R.drawable.ubike_2_normal
                            "2" -> icon = R.drawable.ubike_2_no_car
                            "3" -> icon = R.drawable.ubike_2_no_dock
                        }

                        // Scaled to 100×100 like drawMarker's generic icons, so both paths draw
                        // bike stations at the same size.
                        val scaled = Bitmap.createScaledBitmap(ImageResourceUtil.getBitmap(mCtx, icon), 100, 100, false)
                        op.icon(BitmapDescriptorFactory.fromBitmap(scaled))

                        val marker = mMap.addMarker(op)
                        marker?.apply {
                            tag = bikeInfo
                            mBikeMarkers.add(this)
                            mNearbyAllMarkers.add(this)
                        }
                        ILog.e("iisi", "drawNearByMarker bike, mNearbyAllMarkers size: ${mNearbyAllMarkers.size}")
                    }
                }
            }
        }
    }

    /**
     * Returns the live internal list, not a copy. clearAllNearbyMarkers empties the same object a
     * caller may still hold.
     */
    fun getNearbyMarkers(): List<Marker> {
        return mNearbyAllMarkers
    }

    /**
     * 清空所有附近的markers
     */
    fun clearAllNearbyMarkers() {
        // A marker drawn by drawNearByMarker sits in both its type list and mNearbyAllMarkers, so
        // these loops reach it twice. The lists are cleared only after all removals have run.
        for (marker in mBikeMarkers) {
            marker.remove()
        }
        for (marker in mBusMarkers) {
            marker.remove()
        }
        for (marker in mTrainMarkers) {
            marker.remove()
        }
        for (marker in mNearbyAllMarkers) {
            marker.remove()
        }
        mBikeMarkers.clear()
        mBusMarkers.clear()
        mTrainMarkers.clear()
        mNearbyAllMarkers.clear()
    }

    /**
     * Marker type codes passed to drawMarker. The 49–75 block matters because drawMarker's range
     * check gives every code in it the plain bus icon, so a new code placed there would lose its
     * own drawable.
     */
    companion object {
        val MARKER_TYPE_CAR = 0
        val MARKER_TYPE_STOP = 1
        const val MARKER_TYPE_CCTV = 2
        const val MARKER_TYPE_CMS = 3
        const val MARKER_TYPE_TRAFFIC_EVENT = 4
        const val MARKER_TYPE_TRAFFIC_CONTROL = 5
        const val MARKER_TYPE_ACCIDENT_INTERSECTION = 6
        const val MARKER_TYPE_CONSTRUCTION = 7
        const val MARKER_TYPE_SIGN_FAULT = 8
        const val MARKER_TYPE_TRAFFIC_BARRIER = 9
        const val MARKER_TYPE_BIKE_DOOR = 10
        const val MARKER_TYPE_BIKE_RENT = 11
        const val MARKER_TYPE_BIKE_EMERGENCY_CAR = 12
        const val MARKER_TYPE_BIKE_EMERGENCY_UBIKE=13
        const val MARKER_TYPE_BIKE_ATTRACTION=14
        const val MARKER_TYPE_BIKE_HOLIDAY=15
        val MARKER_TYPE_BIKE_NORMAL = 16
        val MARKER_TYPE_BIKE_NOCAR = 17
        val MARKER_TYPE_BIKE_NODOCK = 18
        val MARKER_TYPE_BIKE_NOTOPEN = 19
        const val MARKER_TYPE_BIKE_ROUTE_END=20
        const val MARKER_TYPE_BIKE_2_NORMAL=21
        const val MARKER_TYPE_BIKE_2_NOCAR=22
        const val MARKER_TYPE_BIKE_2_NODOCK=23
        const val MARKER_TYPE_BIKE_2_NOTOPEN=24
        val MARKER_TYPE_BUS_GROUP_A=50
        val MARKER_TYPE_BUS_GROUP_B=51
        val MARKER_TYPE_BUS_GROUP_C=52
        val MARKER_TYPE_BUS_GROUP_D=53
        val MARKER_TYPE_BUS_GROUP_E=54
        val MARKER_TYPE_BUS_GROUP_F=55
        val MARKER_TYPE_BUS_GROUP_G=56
        val MARKER_TYPE_BUS_GROUP_H=57
        val MARKER_TYPE_BUS_GROUP_I=58
        val MARKER_TYPE_BUS_GROUP_J=59
        val MARKER_TYPE_BUS_GROUP_K=60
        val MARKER_TYPE_BUS_GROUP_L=61
        val MARKER_TYPE_BUS_GROUP_M=62
        val MARKER_TYPE_BUS_GROUP_N=63
        val MARKER_TYPE_BUS_GROUP_O=64
        val MARKER_TYPE_BUS_GROUP_P=65
        val MARKER_TYPE_BUS_GROUP_Q=66
        val MARKER_TYPE_BUS_GROUP_R=67
        val MARKER_TYPE_BUS_GROUP_S=68
        val MARKER_TYPE_BUS_GROUP_T=69
        val MARKER_TYPE_BUS_GROUP_U=70
        val MARKER_TYPE_BUS_GROUP_V=71
        val MARKER_TYPE_BUS_GROUP_W=72
        val MARKER_TYPE_BUS_GROUP_X=73
        val MARKER_TYPE_BUS_GROUP_Y=74
        val MARKER_TYPE_BUS_GROUP_Z=75
        const val MARKER_TYPE_BUS_NORMAL=49
        val MARKER_TYPE_VI_POSITION_EXIT=80    //視障出口
        val MARKER_TYPE_VI_POSITION_WC=81      //視障廁所
        val MARKER_TYPE_VI_POSITION_ELEVATOR=82//視障電梯
        /**
         * Codes 100–105 are private, so outside callers can pass them only as raw numbers. Like
         * 106, they are filed in mOtherMarkerList.
         */
        private val MARKER_TYPE_POSITION_TRAIN=100
        private val MARKER_TYPE_POSITION_MRT=101
        private val MARKER_TYPE_POSITION_TRANSFER_STATION=102
        private val MARKER_TYPE_POSITION_BUS=103
        private val MARKER_TYPE_POSITION_BIKE=104
        private val MARKER_TYPE_POSITION_BIKE2=105
        const val MARKER_TYPE_POSITION_BUS_STATION=106
    }
}
