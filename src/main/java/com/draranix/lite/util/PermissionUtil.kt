package com.draranix.lite.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.draranix.common.DialogUtil
import com.draranix.lite.R

/**
 * Runtime permissions for the lite activities. checkPermissions asks for the missing ones through
 * an activity-result launcher (RequestMultiplePermissions); the launcher's answer goes to
 * handleGrantResult, which hands it to the callback kept in [callback] while the request is open.
 */
object PermissionUtil {
    /** A permission and whether the app holds it. */
    data class PermissionData(val permission: String, val isGranted: Boolean)

    fun interface PermissionResultCallback {
        fun onResult(allGranted: Boolean, permissions: List<PermissionData>)
    }

    /** The callback of the request in flight; cleared when its answer is handed on. */
    @JvmStatic
    var callback: PermissionResultCallback? = null

    @JvmStatic
    fun hasPermission(c: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(c, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Reports at once when all are held. Otherwise asks for the missing ones with launcher; with
     * showRationale, and where the system advises it, a dialog first tells why (msg, or the
     * permissions' descriptions when null).
     */
    @JvmStatic
    fun checkPermissions(
        act: Activity,
        permissions: List<String>,
        msg: String?,
        showRationale: Boolean,
        cb: PermissionResultCallback,
        launcher: ActivityResultLauncher<*>
    ) {
        val missing = permissions.filterNot { hasPermission(act, it) }
        if (missing.isEmpty()) {
            cb.onResult(true, permissions.map { PermissionData(it, true) })
            return
        }
        callback = cb
        if (showRationale && missing.any { ActivityCompat.shouldShowRequestPermissionRationale(act, it) }) {
            DialogUtil.showAd2b(act, msg ?: neededText(act, missing), CheckPermissionsFalseLambda(act, permissions, cb, launcher),
                { handleGrantResult(act, missing.associateWith { false }, cb) }, cancelable = false)
            return
        }
        @Suppress("UNCHECKED_CAST")
        (launcher as ActivityResultLauncher<Array<String>>).launch(missing.toTypedArray())
    }

    /** The launcher's answer (permission to granted) to cb; an empty answer (request dropped) is a denial. */
    @JvmStatic
    fun handleGrantResult(act: Activity, result: Map<String, Boolean>, cb: PermissionResultCallback?) {
        ClearPermissionCallback.INSTANCE()
        val data = result.map { (p, granted) -> PermissionData(p, granted || hasPermission(act, p)) }
        cb?.onResult(data.isNotEmpty() && data.all { it.isGranted }, data)
    }

    /** "Needs these permissions", then each missing one's description (its name where it has none), one a line. */
    @JvmStatic
    fun neededText(act: Activity, missing: List<String>): String =
        act.getString(R.string.dialog_permissions_needed) + "\n" +
                getPermissionsDesc(act, missing.map { PermissionData(it, false) }).map { (p, d) -> d ?: p }.joinToString("\n")

    /** Each permission's description from the arrays permission_k / permission_value, null where none. */
    @JvmStatic
    fun getPermissionsDesc(act: Activity?, permissions: List<PermissionData>): Map<String, String?> {
        val keys = act?.resources?.getStringArray(R.array.permission_k) ?: emptyArray()
        val values = act?.resources?.getStringArray(R.array.permission_value) ?: emptyArray()
        return permissions.associate { it.permission to values.getOrNull(keys.indexOf(it.permission)) }
    }
}
