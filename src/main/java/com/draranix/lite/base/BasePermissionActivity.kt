package com.draranix.lite.base

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.draranix.common.DialogUtil
import com.draranix.lite.R
import com.draranix.lite.util.OpenAppSettingsAction
import com.draranix.lite.util.PermissionUtil
import com.draranix.lite.util.requestPermissionsCoroutine
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * A lite activity that asks for runtime permissions through PermissionUtil. While
 * isPermCheckAtStart holds, requiredPermissions are checked at every start.
 */
abstract class BasePermissionActivity : BaseActivity() {
    var isPermCheckAtStart = true

    /** What the start check asks for; none unless a subclass names them. */
    open val requiredPermissions: List<String> = emptyList()

    private val permLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        lifecycleScope.launch { requestPermissionsCoroutine(this@BasePermissionActivity, result, PermissionUtil.callback) }
    }

    override fun onStart() {
        super.onStart()
        if (isPermCheckAtStart && requiredPermissions.isNotEmpty()) {
            lifecycleScope.launch { checkPermissionsSpd(requiredPermissions) }
        }
    }

    /** True once all are held; asks for the missing ones first (telling why where the system advises it). */
    suspend fun checkPermissionsSpd(permissions: List<String>): Boolean = suspendCoroutine { cont ->
        PermissionUtil.checkPermissions(mAct, permissions, null, true, { granted, _ -> cont.resume(granted) }, permLauncher)
    }

    /** Tells which of the permissions are still missing and offers the app's settings page. */
    fun showRationale(permissions: List<String>) {
        val missing = permissions.filterNot { PermissionUtil.hasPermission(mAct, it) }
        DialogUtil.showAd2b(mAct, PermissionUtil.neededText(mAct, missing) + "\n\n" + getString(R.string.dialog_permissions_rationale),
                OpenAppSettingsAction(mAct), null, getString(R.string.btn_settings))
    }
}
