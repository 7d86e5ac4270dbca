package com.draranix.lite.base

import android.content.Context
import com.draranix.common.DeviceUtil

/**
 * Copies the dialog message to the clipboard.
 */
class CopyClickListener(private val context: Context, private val msg: CharSequence) : () -> Unit {
    override fun invoke() {
        DeviceUtil.copy2Clipboard(context, msg)
    }
}
