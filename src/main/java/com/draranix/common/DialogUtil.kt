/*
 * Wraps one transparent, non-cancelable progress dialog per instance, with an optional main-thread
 * timer that closes it and then calls back. The companion builds message, two-button and list
 * dialogs by passing fixed argument sets to a replaceable AdUtil, so every dialog goes through
 * whichever AdUtil is current. The show helpers turn plain Kotlin callbacks into DialogInterface
 * listeners and show the dialog at once; showAd2b routes the positive button to posCb and any
 * other button to negCb.
 */
package com.draranix.common

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.draranix.lite.R
import com.draranix.lite.base.BaseActivity

/**
 * 進度對話框 (show/cancel，可設逾時)，以及經由 AdUtil 建立的訊息對話框 (showAd1b/showAd2b ...)
 */
class DialogUtil(context: Context) {

    /**
     * The content is a bare ProgressBar until setContentView replaces it, and setCancelable(false)
     * keeps Back presses and outside touches from closing it.
     */
    val dg: Dialog = Dialog(context, R.style.Theme_Lite_DialogTransparent).apply {
        setContentView(ProgressBar(context))
        setCancelable(false)
    }
    /**
     * The handler is bound to the main looper, so the timeout runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var timeoutTask: Runnable? = null

    /**
     * 顯示對話框; timeoutMs > 0 時逾時自動關閉並呼叫 timeoutCb
     */
    @JvmOverloads
    fun show(timeoutMs: Int = 0, timeoutCb: (() -> Unit)? = null) {
        // Any earlier timer is dropped first. For example, show(5000, cb) followed by show()
        // leaves no timer, and a later show(3000, cb2) replaces the first timer.
        clearTimeout()
        if (timeoutMs > 0) {
            timeoutTask = Runnable {
                cancel()
                // cancel runs first, so the dialog is already closed and the timer cleared by the
                // time timeoutCb runs.
                timeoutCb?.invoke()
            }.also { handler.postDelayed(it, timeoutMs.toLong()) }
        }
        if (!dg.isShowing) dg.show()
    }

    fun cancel() {
        clearTimeout()
        // cancel also fires the dialog's cancel listener, unlike hide, which only dismisses.
        if (dg.isShowing) dg.cancel()
    }

    fun hide() {
        clearTimeout()
        if (dg.isShowing) dg.dismiss()
    }

    fun setCancelable(cancelable: Boolean) = dg.setCancelable(cancelable)

    fun setContentView(v: View) = dg.setContentView(v)

    private fun clearTimeout() {
        timeoutTask?.also { handler.removeCallbacks(it) }
        timeoutTask = null
    }

    /**
     * 建立對話框的方式 (由 lite BaseActivity 設定)
     */
    abstract class AdUtil {
        /**
         * The arguments map one-to-one from the companion's builders, and the builders pass a null
         * negTxt when no negative button is wanted.
         */
        abstract fun getAd(
            context: Context, msg: CharSequence, btnCb: DialogInterface.OnClickListener?,
            posTxt: String?, negTxt: String?, cancelable: Boolean, title: String?,
            adv: View?, items: Array<out CharSequence>?, itemCb: DialogInterface.OnClickListener?,
            mcState: BooleanArray?, mcCb: DialogInterface.OnMultiChoiceClickListener?
        ): Dialog

        abstract fun getBtn(dg: Dialog, type: Int): TextView?

        abstract fun setBtn(dg: Dialog, type: Int, txt: CharSequence?, l: DialogInterface.OnClickListener?)
    }

    /**
     * adUtil is a var, so assigning another AdUtil changes every dialog built afterwards.
     */
    companion object {
        /** 預設為 AndroidX 的 AlertDialog */
        @JvmStatic
        var adUtil: AdUtil = BaseActivity.AdUtilAndroidx()

        /**
         * 單一按鍵的對話框; tTxt 為空字串時用系統的確定字樣
         */
        @JvmStatic
        @JvmOverloads
        fun getAd1b(
            context: Context, msg: CharSequence?, btnCb: DialogInterface.OnClickListener? = null,
            tTxt: String? = "", cancelable: Boolean = true, title: String? = null,
        ): Dialog = adUtil.getAd(context, msg ?: "", btnCb, tTxt ?: "", null, cancelable, title,
            null, null, null, null, null)

        /**
         * 確定/取消兩個按鍵的對話框; showNegative 為 false 時不顯示取消鍵; tag 只用於 log
         */
        @JvmStatic
        @JvmOverloads
        fun getAd2b(
            context: Context?, msg: CharSequence?, btnCb: DialogInterface.OnClickListener? = null,
            title: String? = null, tTxt: String? = "", showNegative: Boolean = true, fTxt: String? = "",
            adv: View? = null, cancelable: Boolean = true, tag: String = "",
        ): Dialog {
            ILog.i(LOG_TAG, "[getAd2b] $tag")
            // context!! throws on a null context. Null texts become empty, and the negative text
            // is null when showNegative is false.
            return adUtil.getAd(context!!, msg ?: "", btnCb, tTxt ?: "",
                if (showNegative) fTxt ?: "" else null, cancelable, title, adv, null, null, null, null)
        }

        /**
         * 清單 (mcState 不為 null 時為多選) 對話框
         */
        @JvmStatic
        fun getListAd(
            context: Context?, btnCb: DialogInterface.OnClickListener?, title: String?,
            tTxt: String?, showNegative: Boolean, fTxt: String?, items: Array<out CharSequence>?,
            itemCb: DialogInterface.OnClickListener?, mcState: BooleanArray?,
            mcCb: DialogInterface.OnMultiChoiceClickListener?,
        ): Dialog = adUtil.getAd(context!!, "", btnCb, tTxt ?: "", if (showNegative) fTxt ?: "" else null,
            true, title, null, items, itemCb, mcState, mcCb)

        /**
         * The Kotlin callback is wrapped in a listener that ignores the dialog and button
         * arguments, and the dialog is shown before it is returned.
         */
        @JvmStatic
        @JvmOverloads
        fun showAd1b(context: Context, msg: CharSequence, btnCb: (() -> Unit)? = null): Dialog =
            getAd1b(context, msg, { _, _ -> btnCb?.invoke() }).apply { show() }

        /**
         * posCb/negCb 分別在按下確定與取消時呼叫
         */
        @JvmStatic
        @JvmOverloads
        fun showAd2b(
            context: Context, msg: CharSequence, posCb: (() -> Unit)? = null, negCb: (() -> Unit)? = null,
            tTxt: String? = "", fTxt: String? = "", cancelable: Boolean = true, tag: String = "",
        ): Dialog = getAd2b(context, msg, { _, which ->
            (if (which == DialogInterface.BUTTON_POSITIVE) posCb else negCb)?.invoke()
        }, null, tTxt, true, fTxt, null, cancelable, tag).apply { show() }

        private const val LOG_TAG = "DialogUtil"
    }
}
