/*
 * Tracks the device location for an activity and geocodes addresses. requestUpdate first seeds a
 * cached fix from the best last-known location across enabled providers, then asks the GPS and
 * network providers for one fix or for periodic updates. Every fix passes through
 * onLocationChanged, which stores it and forwards it to the constructor callback. stopUpdate
 * removes the listener and returns the cached fix; it does nothing until requestUpdate has created
 * the location manager. The companion adds permission and provider checks, a great-circle distance
 * in meters, and Geocoder lookups in both directions, with suspend wrappers that turn the
 * callbacks into return values.
 */
package com.draranix.lite.util

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.location.LocationManager.NETWORK_PROVIDER
import android.os.Build
import androidx.core.location.LocationListenerCompat
import com.draranix.common.ILog
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationUtil(
    private val mAct: Activity,
    private val mLcb: (loc: Location) -> Unit
) : LocationListenerCompat {

    /**
     * When true, the best last-known fix found by requestUpdate goes through onLocationChanged, so
     * the callback fires at once; when false it is only stored in location.
     */
    var useLastKnownLocation = true
    /**
     * Default for requestUpdate's isSingleTime, read at each call.
     */
    var requestSingleTime = false
    /**
     * minTime and minDistance are passed only to periodic requestLocationUpdates and are ignored
     * in single-fix mode.
     */
    var minTime: Long = 10 * 1000       // 10s
    var minDistance: Float = 20f        // 20m
    /**
     * Last fix seen, written by listener callbacks and by last-known seeding, and returned by
     * stopUpdate.
     */
    var location: Location? = null
        private set
    /**
     * Created lazily in requestUpdate after the permission check; stopUpdate checks isInitialized
     * before using it.
     */
    private  lateinit var mLocationManager: LocationManager

    /**
     * Receives listener updates and getCurrentLocation results, and is also called directly to
     * push the seeded last-known fix.
     */
    override fun onLocationChanged(location: Location) {
        ILog.i(LogTag, "[onLocationChanged] lc=${location}")
        this.location = location
        mLcb(location)
    }

    /**
     * Returns true when GPS or network is enabled and a request was registered; returns false when
     * permission is missing or no provider is enabled.
     */
    fun requestUpdate(isSingleTime: Boolean = requestSingleTime): Boolean {
        var isRequested = false
        ILog.i(LogTag, "[requestUpdate] st=${isSingleTime}")
        if (!hasLocationPermission(mAct)) {
            ILog.w(LogTag, "[requestUpdate] location permission not granted")
            return false
        }
        if (!::mLocationManager.isInitialized) {
            mLocationManager = mAct.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }
        val providers = mLocationManager.getProviders(true)
        if (providers.size == 0) {
            ILog.i(LogTag, "[requestUpdate] no available provider")
            return false
        }
        // 從各個提供者的最後已知位置中挑選較佳者
        var bestLocation = providers.fold(null as Location?, { acc, item ->
            val cur = mLocationManager.getLastKnownLocation(item)
            if (cur == null) {
                acc
            } else if (acc == null) {
                cur
            } else {
                // A positive difference in milliseconds means cur is newer. For example, cur.time
                // 300000 and acc.time 100000 give 200000, which is over 120000, so cur wins
                // whatever its accuracy.
                val closeToNow = cur.time - acc.time
                val isMuchNew = closeToNow > 2 * 60 * 1000
                val isMuchOld = closeToNow < -2 * 60 * 1000
                val isNewer = closeToNow > 0
                // Accuracy is a radius in meters, so smaller is better. The difference is
                // truncated to Int, so 10.7 against 10.2 gives 0 and counts as neither more nor
                // less accurate.
                val accuracyDelta = (cur.accuracy - acc.accuracy).toInt()
                val isLessAccurate = accuracyDelta > 0
                val isMoreAccurate = accuracyDelta < 0
                val isMuchLessAccurate = accuracyDelta > 200
                val isSameProvider = cur.provider == acc.provider
                // The first true branch wins. If cur is 30 s newer and 50 m less accurate, it is
                // kept only when it comes from the same provider, since 50 is within the 200
                // limit.
                when (true) {
                    isMuchNew -> cur
                    isMuchOld -> acc
                    isMoreAccurate -> cur
                    (isNewer && !isLessAccurate) -> cur
                    (isNewer && !isMuchLessAccurate && isSameProvider) -> cur
                    else -> acc
                }
            }
        })
        // Null when no provider has a last-known fix; location then keeps its previous value.
        if (bestLocation != null) {
            if (useLastKnownLocation) {
                onLocationChanged(bestLocation)
            } else {
                location = bestLocation
            }
        }
        // Only GPS and network are requested, even if getProviders listed others. Each enabled one
        // gets its own request, so both may deliver fixes.
        listOf(GPS_PROVIDER, NETWORK_PROVIDER).forEach {
            if (isLocationProviderEnabled(mAct, it)) {
                if (isSingleTime) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // The consumer runs on the activity's main executor. A null result is
                        // dropped, so the callback may never fire for this provider.
                        mLocationManager.getCurrentLocation(it, null, mAct.mainExecutor) { loc ->
                            if (loc != null) {
                                onLocationChanged(loc)
                            }
                        }
                    } else {
                        mLocationManager.requestSingleUpdate(it, this, null)
                    }
                } else {
                    mLocationManager.requestLocationUpdates(it, minTime, minDistance, this)
                }
                isRequested = true
            }
        }
        if (!isRequested) {
            ILog.w(LogTag, "[requestUpdate] no provider enabled")
        }
        return isRequested
    }

    /**
     * @return 取消更新監聽後，最後取得的位置資訊
     */
    fun stopUpdate(): Location? {
        ILog.i(LogTag, "[stopUpdate] lc=${location}")
        // removeUpdates detaches only this listener, so a pending getCurrentLocation request on
        // API 30+ is not cancelled here.
        if (::mLocationManager.isInitialized && hasLocationPermission(mAct)) {
            mLocationManager.removeUpdates(this)
        }
        return location
    }

    companion object {
        private val LogTag = LocationUtil::class.java.simpleName

        /**
         * 檢查是否擁有定位權限
         */
        @JvmStatic fun hasLocationPermission(c: Context): Boolean {
            // Either coarse or fine permission is enough.
            return PermissionUtil.hasPermission(c, ACCESS_COARSE_LOCATION) || PermissionUtil.hasPermission(c, ACCESS_FINE_LOCATION)
        }

        /**
         * 檢查定位服務是否啟用
         */
        @JvmStatic @JvmOverloads fun isLocationProviderEnabled(c: Context, type: String? = null): Boolean {
            val lm = c.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // A null or unrecognised type checks whether either provider is enabled.
            return when (type) {
                GPS_PROVIDER -> lm.isProviderEnabled(GPS_PROVIDER)
                NETWORK_PROVIDER -> lm.isProviderEnabled(NETWORK_PROVIDER)
                else -> lm.isProviderEnabled(GPS_PROVIDER) || lm.isProviderEnabled(NETWORK_PROVIDER)
            }
        }

        /**
         * Haversine distance on a sphere of equatorial radius 6378.137 km. The result in km is
         * scaled by 10000, rounded, then integer-divided by 10, so 1.23456 km becomes 12346 and
         * then 1234 m.
         */
        @JvmStatic fun getDistanceOfMeter(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Long {
            val earthR = 6378.137
            val redLat1 = lat1 * Math.PI / 180
            val redLat2 = lat2 * Math.PI / 180
            val rashLat = sin((redLat1 - redLat2) / 2)
            val rashLng = sin((lng1 * Math.PI / 180 - lng2 * Math.PI / 180) / 2)
            val result = asin(sqrt(rashLng.pow(2) * (cos(redLat2) * cos(redLat1)) + rashLat.pow(2))) * (2 * earthR)
            return (result * 10000).roundToLong() / 10
        }
        
        /**
         * An empty list or a null format both give "", so the callback always receives a non-null
         * string.
         */
        private fun handleAddressResult(cb: (String) -> Unit, adrList: List<Address>) {
            val res = if (adrList.isNotEmpty()) formatAddress(adrList[0]) else ""
            cb(res ?: "")
        }

        private fun formatAddress(address: Address): String? {
            // featureName is treated as the landmark name to strip.
            val thoroughfare = address.featureName
            val subThoroughfare = address.subThoroughfare
            var adr = address.getAddressLine(0) ?: ""

            // 去除「台灣」及其之前的文字（例如郵遞區號）
            adr = adr.run {
                // Drops everything up to and including the two characters of the marker, so
                // "100台灣X路1號" becomes "X路1號". Without the marker the line stays whole.
                val idx = indexOf("台灣")
                if (idx >= 0) {
                    return@run substring(idx+2)
                } else {
                    return@run adr
                }
            }
            // 去除地標名稱，但與門牌號碼相同時保留
            if (!thoroughfare.isNullOrEmpty() && thoroughfare != subThoroughfare) {
                // Removes every occurrence of the feature name. It is skipped when the name equals
                // the house number, so the number survives.
                adr = adr.replace(thoroughfare, "")
            }
            // 結尾為「樓號」時去除最後的「號」，例如:
            // 輸入: 1樓號
            // 輸出: 1樓
            if (adr.endsWith("樓號")) {
                // Drops only the final character.
                adr = adr.substring(0, adr.length - 1)
            }
            ILog.i(LogTag, "[handleAdr] ${adr}")
            return adr
        }

        /**
         * 使用街道名稱取得經緯度座標
         */
        @JvmStatic fun getLatLngFromAdr(c: Context, adr: String, cb: (loc: Pair<Double, Double>?) -> Unit) {
            // Any exception, including geocoder I/O failures, is logged and reported as null.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // API 33+ geocodes asynchronously through the listener. Older versions block
                    // the calling thread, which is why the suspend wrappers switch to the IO
                    // dispatcher.
                    Geocoder(c).getFromLocationName(adr, 1, object : Geocoder.GeocodeListener {
                        override fun onGeocode(addresses: MutableList<Address>) {
                            handleLoc(cb, addresses)
                        }

                        override fun onError(errorMessage: String?) {
                            cb(null)
                        }
                    })
                } else {
                    @Suppress("DEPRECATION")
                    val adrList = Geocoder(c).getFromLocationName(adr, 1)
                    handleLoc(cb, adrList)
                }
            } catch (e: Exception) {
                ILog.w(LogTag, "[getLatLngFromAdr] ${e}", e)
                cb(null)
            }
        }

        /**
         * Uses only the first match; a null or empty list gives null.
         */
        private fun handleLoc(cb: (loc: Pair<Double, Double>?) -> Unit, adrList: List<Address>?) {
            val res = if (adrList?.isNotEmpty() == true) {
                Pair(adrList[0].latitude, adrList[0].longitude)
            } else {
                null
            }
            ILog.i(LogTag, "[handleLoc] ${res}")
            cb(res)
        }

        /**
         * 使用經緯度座標取得街道名稱
         */
        @JvmStatic fun getAddress(c: Context, lat: Double, lng: Double, cb: (adr: String) -> Unit) {
            // Failures report "" rather than null, and exceptions here are swallowed without
            // logging.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Geocoder(c).getFromLocation(lat, lng, 1, object : Geocoder.GeocodeListener {
                        override fun onGeocode(addresses: MutableList<Address>) {
                            handleAddressResult(cb, addresses)
                        }

                        override fun onError(errorMessage: String?) {
                            cb("")
                        }
                    })
                } else {
                    @Suppress("DEPRECATION")
                    val adrList = Geocoder(c).getFromLocation(lat, lng, 1)
                    // The deprecated call can return null, which is reported as "".
                    if (adrList != null) {
                        handleAddressResult(cb, adrList)
                    } else {
                        cb("")
                    }
                }
            } catch (e: Exception) {
                cb("")
            }
        }

        /**
         * Suspends until getAddress invokes its callback. It runs on Dispatchers.IO, so the
         * blocking pre-33 lookup stays off the caller's thread.
         */
        @JvmStatic suspend fun getAddressSpd(c: Context, lat: Double, lng: Double): String {
            return withContext(Dispatchers.IO) {
                suspendCoroutine { cont ->
                    getAddress(c, lat, lng) { cont.resume(it) }
                }
            }
        }

        /**
         * Same bridging as getAddressSpd. It returns null when there is no match or the lookup
         * fails.
         */
        @JvmStatic suspend fun getLatLngFromAdrSpd(c: Context, adr: String): Pair<Double, Double>? {
            return withContext(Dispatchers.IO) {
                suspendCoroutine { cont ->
                    getLatLngFromAdr(c, adr) { cont.resume(it) }
                }
            }
        }
    }
}
