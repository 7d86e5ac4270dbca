/*
 * Extends the check flow to obtain a device location through a LocationUtil created in initBase,
 * whose updates are forwarded to the replaceable lcb callback. Location is the default required
 * check, and an OK location state both starts an update request and shows a toast. getCurLocation
 * returns the cached location, or checks location and prompts on failure, or otherwise suspends
 * until the next update by swapping in a temporary lcb that resumes it and restores the earlier
 * one. Updates stop in onStop.
 */
package com.draranix.lite.base

import android.location.Location
import com.draranix.common.ILog
import com.draranix.lite.R
import com.draranix.lite.util.LocationUtil
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

abstract class BaseGetLocationActivity(
    override val requiredCheck: Int = BaseCheckActivity.CHECK_LOCATION
) : BaseCheckActivity() {
    /**
     * Assigned in initBase; reading it earlier throws.
     */
    lateinit var lu : LocationUtil

    // check & show state by default
    private val locationStateHandler: StateHandler = StateHandler { t: Int, s: Int ->
        showLocationResult(
            t,
            s
        )
    }

    private fun showLocationResult(t: Int, s: Int) {
        // Other check types show no toast here.
        if (t == CHECK_LOCATION) {
            val resId = when (s) {
                STATE_OK -> R.string.toast_get_current_location
                else -> R.string.err_can_not_get_location
            }

            showToast(getString(resId))
        }
    }

    // return last pos of lu or request an update
    suspend fun getCurLocation(): Location? {
        var loc = lu.location
        if (loc != null) {
            return loc
        }

        // On failure it prompts for permission or settings and returns null without waiting for a
        // location.
        val s: Int = check(CHECK_LOCATION)
        if (s != STATE_OK) {
            ILog.i(logTag, "[getCurLocation] invalid state=$s")
            if (s == STATE_NO_PERMISSION) {
                showRationale(listOf(locationPermission))
            } else if (s == STATE_NOT_AVAILABLE) {
                showSettingsAd(CHECK_LOCATION)
            }

            return null
        }

        // Saved so the temporary callback can put it back once the first location arrives.
        val oriLcb = lcb
        ILog.d(logTag, "[getCurLocation] oriLcb=$oriLcb")
        return suspendCoroutine { cont ->
            lcb = { nloc: Location ->
                cont.resume(nloc)
                // restore the previous callback
                if (oriLcb != lcb) {
                    lcb = oriLcb
                }
            }
            // The coroutine stays suspended until lu delivers a location through the callback from
            // initBase, which invokes the temporary lcb.
            lu.requestUpdate()
        }
    }

    override fun getStateHandler(): StateHandler? {
        return locationStateHandler
    }

    /**
     * Receives each update from lu; while null, updates are dropped.
     */
    var lcb: ((Location) -> Unit)? = null

    override fun handleState(type: Int, state: Int) {
        if (type == CHECK_LOCATION && state == STATE_OK) {
            // A successful location check also starts an update, so a location reaches lcb after
            // onStart.
            lu.requestUpdate()
        }
        super.handleState(type, state)
    }

    override fun initBase() {
        super.initBase()
        // The callback reads lcb at call time, so later reassignments of lcb take effect without
        // recreating lu.
        lu = LocationUtil(mAct) { loc -> lcb?.invoke(loc) }
    }

    override fun onStop() {
        // Stopped before super.onStop; the next onStart check requests updates again when the
        // state is OK.
        lu.stopUpdate()
        super.onStop()
    }
}
