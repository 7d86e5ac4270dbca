/*
 * This base fragment holds back map work until both the GoogleMap and a first location are
 * available, then passes on later fixes. mState is a sum of flags: onMapReady adds STATE_MAP_OK,
 * and the first fix (or a denied permission) adds STATE_LOC_OK. Whichever of the two arrives
 * second calls onMapLocReady once, and with both flags set each later fix goes to onLocChange.
 * Fixes come from FuseLocationUtil, which starts in onStart when permission is held, or after a
 * grant through the launcher registered in onCreate, and stops in onStop. Subclasses supply the
 * two callbacks and may change isMoveDefaultLoc and DEFAULT_ZOOM_LEVEL.
 */
package tms.tw.governmentcase.taipeitranwell.base

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.draranix.base.base.BaseFragment
import com.draranix.base.util.LocationUtil
import com.draranix.common.ILog
import tms.tw.governmentcase.taipeitranwell.R
import tms.tw.governmentcase.taipeitranwell.util.CustomizeDialogUtil
import tms.tw.governmentcase.taipeitranwell.util.FuseLocationUtil

@SuppressLint("MissingPermission")
abstract class BaseMapFragment : BaseFragment() , OnMapReadyCallback {
    /**
     * This is the last known fix, set by the location callback or by moveToDefaultLoc and handed
     * to the subclass callbacks. It is null until one of those sets it.
     */
    protected var mNowLocation: Location? = null
    var mMap: GoogleMap? = null
    /**
     * Values are 0 for nothing, 1 for map only, 2 for location only and 3 for both. The code here
     * only raises it and never lowers it.
     */
    var mState = 0
    private val STATE_MAP_OK = 1
    private val STATE_LOC_OK = 2
    private val STATE_NO_MAP = 4
    protected var DEFAULT_ZOOM_LEVEL = 14f
    private var mFuseLocUtil: FuseLocationUtil? = null

    private var mLocationInterval = 1000L //milliseconds.
    private var mMinimalDistance = 100f //meters

    protected lateinit var mFusedLocationProviderClient: FusedLocationProviderClient

    private var mLocationCallback: LocationCallback? = null

    private var mLocationRequest: LocationRequest? = null

    private var reqLocationPermissionLauncher: ActivityResultLauncher<String>? = null

    protected var currentZoom = -1f

    /**
     * When false, checkGPSEnable returns true without asking LocationManager.
     */
    private var isCheckGpsEnable =  true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // registerForActivityResult has to be called before the fragment is started, which is why
        // the launcher is set up in onCreate.
        initPermLaunch()
    }

    override fun onStart() {
        super.onStart()
        // Without fine location permission no updates are requested here. The grant path runs only
        // after a subclass calls requestPermission.
        if (checkLocPermission()) {
            initLocationListener()
        }
    }

    override fun onStop() {
        super.onStop()
        // onStart asks for updates again.
        mFuseLocUtil?.stopUpdate()
    }

    private fun initPermLaunch() {
        Log.e("iisi", "initPermLaunch")
        reqLocationPermissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { result: Boolean ->
                Log.e("iisi", "req loc permission : $result")
                if (result) {
                    initLocationListener()
                } else {
                    // A denial is treated like a first fix so the map is not left waiting. For
                    // example, mState 1 becomes 3, and onMapLocReady gets mNowLocation, which is
                    // the default location or null.
                    if (mState == 0) {
                        mState = STATE_LOC_OK
                    } else if (mState == STATE_MAP_OK) {
                        mState += STATE_LOC_OK
                        onMapLocReady(mNowLocation)
                    } else if (mState == (STATE_MAP_OK + STATE_LOC_OK)) {
                        onLocChange(mNowLocation)
                    }
                }
            }
    }

    /**
     * This does nothing if the launcher is still null, that is, before onCreate has run.
     */
    protected fun requestPermission() {
        reqLocationPermissionLauncher?.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }


    fun initLocationListener() {
        // A grant after a start calls this again, so the updates asked for before end first.
        mFuseLocUtil?.stopUpdate()
        // Each fix is stored and then drives the same state step as a denial. For example, map
        // ready (1) plus a first fix gives 3 and a single onMapLocReady call, and every fix after
        // that calls onLocChange.
        mFuseLocUtil = FuseLocationUtil(requireContext(), object : FuseLocationUtil.LocCallback {
            override fun onLocationUpdated(location: Location) {
                mNowLocation = location
                ILog.e("iisi", "initLocationListener mState : $mState")
                if (mState == 0) {
                    mState = STATE_LOC_OK
                } else if (mState == STATE_MAP_OK) {
                    mState += STATE_LOC_OK
                    onMapLocReady(mNowLocation)
                } else if (mState == (STATE_MAP_OK + STATE_LOC_OK)) {
                    onLocChange(location)
                }
            }
        })
        mFuseLocUtil?.requestUpdate()
    }

    /**
     * The my-location dot is shown only if fine location is granted at this moment.
     */
    override fun onMapReady(map: GoogleMap) {
        mMap = map
        map?.let {
            it.isMyLocationEnabled = ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        }
        // This also sets mNowLocation, so onMapLocReady below receives the default location
        // instead of null.
        if (isMoveDefaultLoc && mNowLocation == null) {
            moveToDefaultLoc()
        }

        // With GPS off, mState is left unchanged and onMapLocReady is called straight away with
        // whatever location is held.
        if (checkGPSEnable()) {
            if (mState == 0) {
                mState = STATE_MAP_OK
            } else if (mState == STATE_LOC_OK) {
                mState += STATE_MAP_OK
                onMapLocReady(mNowLocation)
            }
        } else {
            onMapLocReady(mNowLocation)
        }

        mMap?.run {
            isTrafficEnabled = false
            isIndoorEnabled = false
            isBuildingsEnabled = false

            uiSettings.isZoomControlsEnabled = false
            uiSettings.isMapToolbarEnabled = false //隱藏右下角路徑圖示
            uiSettings.isCompassEnabled = false
            uiSettings.isTiltGesturesEnabled = false
            uiSettings.isRotateGesturesEnabled = false
            uiSettings.isMyLocationButtonEnabled = false //關閉右上方地圖按鈕
        }
    }

    private fun checkLocPermission(): Boolean {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    abstract fun onMapLocReady(loc: Location?)

    abstract fun onLocChange(loc: Location?)

    private val DEFAULT_TAIPEI_POSITION: LatLng = LatLng(25.0380244, 121.5639177)
    protected var isMoveDefaultLoc = true

    private fun moveToDefaultLoc() {
        // Only latitude and longitude are set, under the provider name default_loc, so a subclass
        // can tell it apart from a real fix by its provider.
        mNowLocation = Location("default_loc").apply {
            latitude = DEFAULT_TAIPEI_POSITION.latitude
            longitude = DEFAULT_TAIPEI_POSITION.longitude
        }
        mMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    DEFAULT_TAIPEI_POSITION.latitude,
                    DEFAULT_TAIPEI_POSITION.longitude
                ), DEFAULT_ZOOM_LEVEL
            )
        )
    }

    /**
     * The camera moves only when the GPS provider is on and permission is held. A null target, or
     * one with latitude or longitude exactly 0.0, is ignored; for example, LatLng(25.0, 0.0) does
     * nothing.
     */
    protected fun gotoLocation(ll: LatLng?, zoom: Float) {
        if (LocationUtil.isLocationProviderEnabled(
                requireContext(),
                GPS_PROVIDER
            ) && checkLocPermission()
        ) {
            if (ll != null && ll.latitude != 0.0 && ll.longitude != 0.0) {
                val newLoc = LatLng(ll.latitude, ll.longitude)
                mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(newLoc, zoom))
            }
        } else {
            Log.i("iisi", "GPS is not enabled")
        }
    }

    private fun checkGPSEnable(): Boolean {
        if (isCheckGpsEnable) {
            // Only the GPS provider is checked, so a device with network location alone counts as
            // disabled.
            val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            return isGPSEnabled
        }
        return true
    }

    private fun showCheckGpsDialog() {
        CustomizeDialogUtil.showConfirmDialog(requireContext(), getString(R.string.msg_gps_permission),{
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startAct(intent)
        }, {
            Toast.makeText(requireContext(), getString(R.string.no_gps_no_function), Toast.LENGTH_SHORT).show()
        })
    }

    protected fun startAct(i: Intent) {
        startActivity(i)
        // Passing zero for both animations removes the transition when the new activity opens.
        requireActivity().overridePendingTransition(0, 0)
    }
}
