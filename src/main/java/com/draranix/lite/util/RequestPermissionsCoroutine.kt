/*
 * Suspending step for permission results. It gets the Activity from the caller, through
 * requireActivity for a Fragment or a cast otherwise, then passes it, the grant map and the
 * callback to PermissionUtil.handleGrantResult.
 */
package com.draranix.lite.util

import android.app.Activity
import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.Fragment

/**
 * 取得權限請求結果後，由 launcher 取得 Activity，
 * 再交由 handleGrantResult 處理授權結果並回調
 */
 internal suspend fun requestPermissionsCoroutine(
    launcher: ActivityResultCaller,
    permission: Map<String, Boolean>,
    callback: PermissionUtil.PermissionResultCallback?,
) {
    // 權限回應處理
    val activity = if (launcher is Fragment) launcher.requireActivity() else launcher as Activity
    PermissionUtil.handleGrantResult(activity, permission, callback)
}
