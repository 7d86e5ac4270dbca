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
        { _, _ ->
            continuation.resume(true)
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
