package com.draranix.lite.util

import android.content.DialogInterface
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * A dialog button's listener that resumes the waiting coroutine with DialogUtilAddon.AD_PRESS_POS.
 */
class SuspendPositiveListener(private val continuation: Continuation<Int?>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        continuation.resume(DialogUtilAddon.AD_PRESS_POS)
    }
}
