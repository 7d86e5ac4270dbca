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

/**
 * DialogUtilAddon.showAd1b's dialog: invoking it shows one button and gives AD_PRESS_POS for it,
 * AD_CANCEL when the dialog is cancelled.
 */
internal class AdDialogShower(
    private val context: Context,
    private val msg: CharSequence,
    private val btnTxt: String,
    private val cancelable: Boolean,
    private val title: String?
) {
    suspend operator fun invoke(): Int =
        adDialogShower(context, msg, btnTxt, cancelable, title ?: "") ?: DialogUtilAddon.AD_CANCEL
}
