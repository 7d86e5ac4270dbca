/*
 * Defers a PermissionUtil.checkPermissions call, holding its arguments until invoke runs it as a
 * no-argument function.
 */
package com.draranix.lite.util

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher

internal class CheckPermissionsTrueLambda(
    private val activity: Activity,
    private val permissions: List<String>,
    private val callback: PermissionUtil.PermissionResultCallback,
    private val launcher: ActivityResultLauncher<*>
) : () -> Unit {
    override fun invoke() {
        // Passes null third and true fourth; otherwise matches CheckPermissionsFalseLambda.
        PermissionUtil.checkPermissions(activity, permissions, null, true, callback, launcher)
    }
}
