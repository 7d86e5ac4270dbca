package com.draranix.lite.util

import android.content.Context
import android.content.DialogInterface
import com.draranix.common.DialogUtil
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Resumes with true when the positive button is pressed and with false when the dialog is
 * cancelled. Item and multi-choice clicks go to the given listeners instead.
 */
internal suspend fun listDialogCoroutine(
    context: Context?,
    level: String,
    positiveBtnStr: String?,
    showNegative: Boolean,
    negativeBtnStr: String?,
    items: Array<CharSequence>,//創建dialog所需的item集合
    itemClickListener: DialogInterface.OnClickListener,
    isCheckedArray: BooleanArray,//判斷哪些item被選中
    multiChoiceClickListener: DialogInterface.OnMultiChoiceClickListener,
) = suspendCoroutine<Boolean> { continuation ->
    // 顯示對話框
    val dialog = DialogUtil.getListAd(
        context,
        { _, which ->
            continuation.resume(which == DialogInterface.BUTTON_POSITIVE)
        },
        level,
        positiveBtnStr,
        showNegative,
        negativeBtnStr,
        items,
        itemClickListener,
        isCheckedArray,
        multiChoiceClickListener
    ).apply {
        // Set dialog cancel listener
        setOnCancelListener {
            // 背景關閉
            continuation.resume(false)
        }
    }
    dialog.show()
}

/**
 * DialogUtilAddon.showListAd's dialog: invoking it shows the list and, once the dialog closes,
 * gives AD_PRESS_POS or AD_PRESS_NEG for the button pressed, AD_CANCEL when it closed without one
 * (cancelled, or a plain item picked). Items and choices go to itemCb and mcCb.
 */
internal class ListDialogCoroutine(
    private val context: Context,
    private val posText: String,
    private val negText: String,
    private val cancelable: Boolean,
    private val title: String?,
    private val items: Array<CharSequence>?,
    private val itemCb: DialogInterface.OnClickListener?,
    private val mcState: BooleanArray?,
    private val mcCb: DialogInterface.OnMultiChoiceClickListener?
) {
    suspend operator fun invoke(): Int = suspendCoroutine { continuation ->
        var result = DialogUtilAddon.AD_CANCEL
        DialogUtil.getListAd(context, { _, which ->
            result = if (which == DialogInterface.BUTTON_POSITIVE) DialogUtilAddon.AD_PRESS_POS else DialogUtilAddon.AD_PRESS_NEG
        }, title, posText, true, negText, items, itemCb, mcState, mcCb).apply {
            setCancelable(cancelable)
            setOnDismissListener { continuation.resume(result) }
            show()
        }
    }
}
