package com.draranix.lite.util

import android.content.Context
import android.view.View
import com.draranix.common.DialogUtil
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until the positive button is pressed or the dialog is cancelled. Both paths resume with
 * Unit, so the caller cannot tell which one ended it.
 */
internal suspend fun showDialogCoroutine(
    context: Context?,
    msg: CharSequence?,
    level: String,
    positiveBtnStr: String?,
    showNegative: Boolean,
    negativeBtnStr: String?,
    customView: View?
) = suspendCoroutine<Unit> { continuation ->
    // 顯示對話框
    val dialog = DialogUtil.getAd2b(
        context,
        msg,
        { _, _ ->
            continuation.resume(Unit)
        },
        level,
        positiveBtnStr,
        showNegative,
        negativeBtnStr,
        customView
    ).apply {
        // Set dialog cancel listener
        setOnCancelListener {
            // 背景關閉
            continuation.resume(Unit)
        }
    }
    dialog.show()
}
