/*
 * Runs network, Bluetooth and location checks each time the activity starts and routes each
 * outcome to a replaceable state handler. onStart launches doCheck in the lifecycle scope. doCheck
 * walks allCheckTypes in order, tests only the types whose bit is set in requiredCheck, and stops
 * at the first result that is not OK. A result of STATE_NOT_AVAILABLE opens a settings dialog that
 * can later report the state through handleState, while other results go straight to handleState.
 * The default handler turns the type and state into a toast via getCheckResultMsg.
 */
package com.draranix.lite.base

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import com.draranix.common.DialogUtil
import com.draranix.common.ILog
import com.draranix.lite.R
import com.draranix.lite.api.WebApiHelper
import com.draranix.lite.util.LocationUtil
import kotlinx.coroutines.launch

abstract class BaseCheckActivity : BasePermissionActivity() {
    /**
     * When false, the location check asks for coarse rather than fine permission;
     * locationPermission reads this flag on every check.
     */
    var isCheckFineLoc = true // switch to coarse ver of perms

    companion object {
        const val STATE_OK: Int = 0           // ok
        const val STATE_NO_PERMISSION = 1   // no required permissions
        const val STATE_NOT_AVAILABLE = 2   // not enabled or available
        /**
         * The CHECK_* values are distinct bits so requiredCheck can combine them, e.g.
         * CHECK_NETWORK or CHECK_LOCATION gives 5.
         */
        const val CHECK_NETWORK = 1
        const val CHECK_BLUETOOTH = 2
        const val CHECK_LOCATION = 4

        @JvmStatic
        fun getCheckResultMsg(c: Context, type: Int, state: Int): String? {
            val resId = when (type) {
                CHECK_NETWORK -> when (state) {
                    STATE_OK -> 0 // don't show toast if ok
                    else -> R.string.err_no_network
                }

                CHECK_BLUETOOTH -> when (state) {
                    STATE_OK -> 0 // don't show toast if ok
                    else -> R.string.err_bluetooth_not_enabled
                }

                CHECK_LOCATION -> when (state) {
                    STATE_NO_PERMISSION -> R.string.err_location_permission_not_granted
                    STATE_NOT_AVAILABLE -> R.string.err_location_information_not_enabled
                    else -> 0 // don't show toast if loc requester will do so
                }

                else -> 0
            }

            // A resId of 0 means no message, so null tells callers to skip the toast; e.g.
            // (CHECK_LOCATION, STATE_OK) maps to 0 and returns null.
            return if (resId > 0) c.getString(resId) else null
        }

    }

    fun interface StateHandler {
        fun handleState(type: Int, state: Int)
    }

    private val defaultStateHandler: StateHandler = StateHandler { t: Int, s: Int ->
        showCheckResult(
            t,
            s
        )
    }

    private fun showCheckResult(t: Int, s: Int) {
        getCheckResultMsg(mAct, t, s)?.also {
            showToast(it)
        }
    }

    val locationPermission: String
        get() = if (isCheckFineLoc) Manifest.permission.ACCESS_FINE_LOCATION else Manifest.permission.ACCESS_COARSE_LOCATION

    open val allCheckTypes: List<Int> = listOf(CHECK_NETWORK, CHECK_BLUETOOTH, CHECK_LOCATION)

    abstract val requiredCheck: Int

    /**
     * Subclasses may return another handler or null; with null, handleState only logs.
     */
    open fun getStateHandler(): StateHandler? {
        return defaultStateHandler
    }

    open fun handleState(type: Int, state: Int) {
        ILog.i(logTag, "[handleState] t=$type, s=$state")
        getStateHandler()?.handleState(type, state)
    }

    override fun initBase() {
        // Cleared before super.initBase runs, so the parent's setup already sees false; location
        // permission is instead tested inside doCheck.
        isPermCheckAtStart = false
        super.initBase()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the checks repeat whenever the activity becomes visible again,
        // e.g. after returning from a settings screen opened by showSettingsAd.
        lifecycleScope.launch {
            doCheck()
        }
    }

    open fun showSettingsAd(type: Int) {
        // Unknown types map to (0, ""), which the guard below rejects and only logs.
        val (msgId, action) = when (type) {
            CHECK_NETWORK -> Pair(R.string.err_no_network, Settings.ACTION_WIRELESS_SETTINGS)
            CHECK_BLUETOOTH -> Pair(
                R.string.err_bluetooth_not_enabled,
                Settings.ACTION_BLUETOOTH_SETTINGS
            )

            CHECK_LOCATION -> Pair(
                R.string.err_location_information_not_enabled,
                Settings.ACTION_LOCATION_SOURCE_SETTINGS
            )

            else -> Pair(0, "")
        }

        if (msgId != 0 && action.isNotEmpty()) {
            // One callback opens the system settings screen for the type; the other reports
            // STATE_NOT_AVAILABLE through handleState. The dialog is shown with cancelable =
            // false.
            DialogUtil.showAd2b(
                mAct,
                getString(msgId),
                { startActivity(Intent(action)) },
                { handleState(type, STATE_NOT_AVAILABLE) },
                cancelable = false
            )
        } else {
            ILog.w(logTag, "[showSettingsAd] invalid type=$type")
        }
    }

    private suspend fun checkState(t: Int): Int {
        if (t == CHECK_NETWORK) {
            return if (WebApiHelper.checkNetwork(mAct)) STATE_OK else STATE_NOT_AVAILABLE
        } else if (t == CHECK_BLUETOOTH) {
            val bm =
                mAct.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            // A device without a Bluetooth adapter has a null adapter and counts as not available,
            // the same as a disabled adapter.
            return if (bm.adapter != null && bm.adapter.isEnabled) STATE_OK else STATE_NOT_AVAILABLE
        } else if (t == CHECK_LOCATION) {
            // Permission is tested before the provider, so a missing permission yields
            // STATE_NO_PERMISSION even when location is also switched off.
            val permsOk: Boolean = checkPermissionsSpd(listOf(locationPermission))
            if (!permsOk) {
                return STATE_NO_PERMISSION
            } else {
                return if (LocationUtil.isLocationProviderEnabled(mAct)) STATE_OK else STATE_NOT_AVAILABLE
            }
        }

        // Any type other than the three known ones is reported as not available.
        return STATE_NOT_AVAILABLE
    }

    /**
     * Open hook so subclasses can replace the test for a type; doCheck and getCurLocation call
     * this rather than checkState.
     */
    open suspend fun check(type: Int): Int {
        return checkState(type)
    }


    /**
     * Returns true only if every required check is OK. Example: requiredCheck 5 with the network
     * down gives NOT_AVAILABLE for network, shows its settings dialog and returns false without
     * testing location; Bluetooth (bit 2) is skipped.
     */
    @JvmOverloads
    suspend fun doCheck(showSettingAd: Boolean = true): Boolean {
        for (t in allCheckTypes) {
            if ((requiredCheck and t) != 0) {
                val s = check(t)
                ILog.i(logTag, "[doCheck] t=$t, s=$s, ssa=$showSettingAd")
                when (s) {
                    STATE_OK -> handleState(t, STATE_OK)
                    STATE_NO_PERMISSION -> handleState(t, STATE_NO_PERMISSION)
                    // With showSettingAd false the state is reported directly instead of through
                    // the settings dialog.
                    STATE_NOT_AVAILABLE -> if (showSettingAd) {
                        showSettingsAd(t)
                    } else {
                        handleState(t, STATE_NOT_AVAILABLE)
                    }
                }

                if (s != STATE_OK) {
                    ILog.i(logTag, "[doCheck] $t not ok")
                    return false
                }
            }
        }

        return true
    }
}
