/*
 * Wraps the fused location provider to track the device position. requestUpdate checks the
 * fine-location permission, builds a high-accuracy request, delivers the last known fix once and
 * then subscribes to continuous updates. Every fix received is cached in mCurLocation and
 * forwarded to the optional LocCallback, so getLocation returns the latest value from either path.
 * The provider client is created only inside a granted requestUpdate, so until then stopUpdate and
 * getLastKnownLocation do nothing.
 */
package tms.tw.governmentcase.taipeitranwell.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

/**
 * mLocationInterval is the requested update interval in milliseconds and mMinimalDistance the
 * minimum movement in metres. With the defaults, updates are requested every 1000 ms but are not
 * delivered until the device has moved 100 m.
 */
class FuseLocationUtil(
    private val mCtx: Context,
    val mLcb: LocCallback?,
    private var mLocationInterval: Long = 1000,
    private var mMinimalDistance: Float = 100f
) {
    private val Tag = "[FuseLocationUtil]"

    interface LocCallback {
        fun onLocationUpdated(location: Location)
    }

    private var mFusedLocationProviderClient: FusedLocationProviderClient? = null
    private lateinit var mLocationRequest: LocationRequest
    private lateinit var mLocationCallback: LocationCallback
    private var mCurLocation: Location? = null

    fun getLocation() = mCurLocation

    fun getFusedLocationProviderClient() = mFusedLocationProviderClient

    fun requestUpdate(): Boolean {
        if (ContextCompat.checkSelfPermission(mCtx, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mCtx)
            mLocationRequest = LocationRequest.Builder(
                LocationRequest.PRIORITY_HIGH_ACCURACY,
                mLocationInterval
            ).apply {
                setMinUpdateDistanceMeters(mMinimalDistance)
                // Permission-level granularity follows whichever location permission is granted.
                // Waiting for an accurate location can hold back the first update until a precise
                // fix exists.
                setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL)
                setWaitForAccurateLocation(true)
            }.build()
            // Before continuous updates start, the last known fix goes through the same cache and
            // callback, so listeners get a position without waiting; a null result is only logged.
            mFusedLocationProviderClient?.lastLocation?.addOnSuccessListener { location->
                if(location == null) {
                    Log.e(Tag, "getLastLocation is null")
                } else {
                    mCurLocation = location
                    mLcb?.onLocationUpdated(location)
                }
            }
            mLocationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    // One result can batch several fixes. Each is delivered in list order, so the
                    // cache ends on the last one.
                    for (location in locationResult.locations) {
                        if (location != null) {
                            mCurLocation = location
                            mLcb?.onLocationUpdated(location)
                        }
                    }
                }
            }
            mFusedLocationProviderClient?.requestLocationUpdates(
                mLocationRequest,
                mLocationCallback,
                null /* Looper */
            )
            return true
        }
        Log.i(Tag, "[requestUpdate] no permission")
        return false
    }

    fun stopUpdate() {
        mFusedLocationProviderClient?.removeLocationUpdates(mLocationCallback)
    }

    /**
     * Calls onLocCb with null when permission is missing or the lookup fails. A successful lookup
     * that yields no location does not invoke it.
     */
    fun getLastKnownLocation(onLocCb: (Location?) -> Unit) {
        if (ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            Log.e(Tag, "FuseLocationUtil getLastKnownLocation() no permission")
            return onLocCb(null)
        }
        mFusedLocationProviderClient?.lastLocation?.addOnSuccessListener { location->
            if (location != null) {
                mCurLocation = location
                onLocCb(mCurLocation)
            }
        }?.addOnFailureListener { e ->
            Log.e(Tag, "FuseLocationUtil getLastKnownLocation() failed: $e")
            onLocCb(null)
        }
    }

}
