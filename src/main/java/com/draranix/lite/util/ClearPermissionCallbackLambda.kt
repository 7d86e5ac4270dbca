/*
 * When invoked as a function, sets the given PermissionUtil's callback to null.
 */
package com.draranix.lite.util

internal class ClearPermissionCallbackLambda(private val util: PermissionUtil) : () -> Unit {
    override fun invoke() {
        util.callback = null
    }
}
