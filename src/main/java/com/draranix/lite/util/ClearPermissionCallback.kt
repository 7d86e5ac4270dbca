/*
 * Reusable no-argument callback that sets PermissionUtil.callback to null when invoked.
 */
package com.draranix.lite.util

class ClearPermissionCallback : () -> Unit {
    override fun invoke() {
        // 清除回調
        PermissionUtil.callback = null
    }

    companion object {
        val INSTANCE = ClearPermissionCallback()
    }
}
