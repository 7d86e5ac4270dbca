/*
 * Shows a DialogUtil.getAd2b dialog and suspends until it ends. The function resumes with Unit on
 * any button or cancel. The class resumes with AD_PRESS_POS for the positive button, AD_PRESS_NEG
 * for any other button and AD_CANCEL on cancel, and it also passes its cancelable flag to the
 * builder.
 */
package com.draranix.lite.util

import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.draranix.common.DialogUtil
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Resumes with Unit whether a button is pressed or the dialog is cancelled, so callers learn only
 * that it closed.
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

/**
 * DialogUtilAddon.showAd2b's dialog: invoking it shows the dialog and gives AD_PRESS_POS or
 * AD_PRESS_NEG for the button pressed, AD_CANCEL when the dialog is cancelled.
 */
internal class ShowDialogCoroutine(
    private val context: Context,
    private val msg: CharSequence,
    private val posTxt: String,
    private val negTxt: String,
    private val cancelable: Boolean,
    private val title: String?,
    private val adv: View?
) {
    /**
     * Any which other than BUTTON_POSITIVE, such as BUTTON_NEGATIVE, maps to AD_PRESS_NEG.
     */
    suspend operator fun invoke(): Int = suspendCoroutine { continuation ->
        DialogUtil.getAd2b(context, msg, { _, which ->
            continuation.resume(if (which == DialogInterface.BUTTON_POSITIVE) DialogUtilAddon.AD_PRESS_POS else DialogUtilAddon.AD_PRESS_NEG)
        }, title, posTxt, true, negTxt, adv, cancelable).apply {
            // A cancel, such as a back press, gives AD_CANCEL instead of a button code.
            setOnCancelListener { continuation.resume(DialogUtilAddon.AD_CANCEL) }
            show()
        }
    }
}
