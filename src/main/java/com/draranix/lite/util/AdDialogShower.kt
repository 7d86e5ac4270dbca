package com.draranix.lite.util

import android.content.Context
import com.draranix.common.DialogUtil
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 顯示對話框並等待結果
 */
suspend fun adDialogShower(context: Context, message: CharSequence?, url: String?, showProgress: Boolean, tag: String) = suspendCoroutine { continuation ->
    DialogUtil.getAd1b(context, message, SuspendPositiveListener(continuation), url, showProgress, tag).run {
        // Cancelling resumes with null, so the caller is not left suspended.
        setOnCancelListener { continuation.resume(null) }
        show()
    }
}
