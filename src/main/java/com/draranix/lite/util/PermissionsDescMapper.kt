/*
 * Function object that turns a permission data list into descriptions by passing it, with the held
 * activity, to PermissionUtil.getPermissionsDesc.
 */
package com.draranix.lite.util

import android.app.Activity

class PermissionsDescMapper(private val activity: Activity?) : (List<PermissionUtil.PermissionData>) -> Map<String, String?> {
    override fun invoke(permissionDataList: List<PermissionUtil.PermissionData>): Map<String, String?> =
        PermissionUtil.getPermissionsDesc(activity, permissionDataList)
}
