/*
 * Base activity that every screen in this package shares. Before the context attaches, it can
 * override the locale, cap the density and cap the font scale. onCreate inflates the subclass
 * layout into a stub inside a common frame, sets the cutout mode, calls doOnCreate, and then puts
 * an insets listener on the content root. setSystemUi turns a bit mask of TYPE_ flags into
 * insets-controller and bar-colour calls; the auto-padding flag arms a one-shot padding step for
 * that listener. The progress dialog, toasts and alert dialogs all go through DialogUtil, whose
 * dialog factory the companion sets to AdUtilAndroidx by default.
 */
package com.draranix.lite.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.draranix.common.DialogUtil
import com.draranix.common.ILog
import com.draranix.lite.R
import java.util.Locale

abstract class BaseActivity : AppCompatActivity() {

    companion object {
        /**
         * Flags for setSystemUi, combined with `or`; each is a separate power of two so bits
         * decode on their own, e.g. TYPE_HIDE_SYS_BAR or TYPE_TRANSPARENT_SYS_BAR = 3 + 64 = 67.
         */
        const val TYPE_HIDE_STATUS_BAR = 1
        const val TYPE_HIDE_NAV_BAR = 2
        /** TYPE_HIDE_STATUS_BAR or TYPE_HIDE_NAV_BAR */
        const val TYPE_HIDE_SYS_BAR = (TYPE_HIDE_STATUS_BAR or TYPE_HIDE_NAV_BAR)
        const val TYPE_SHOW_STATUS_BAR = 4
        const val TYPE_SHOW_NAV_BAR = 8
        /** TYPE_SHOW_STATUS_BAR or TYPE_SHOW_NAV_BAR */
        const val TYPE_SHOW_SYS_BAR = (TYPE_SHOW_STATUS_BAR or TYPE_SHOW_NAV_BAR)
        /**
         * If both TYPE_FIT_SYS_WINDOW and TYPE_EXTEND_FULL are set, setSystemUi applies
         * EXTEND_FULL second, so the decor does not fit the system windows.
         */
        const val TYPE_FIT_SYS_WINDOW = 16
        const val TYPE_EXTEND_FULL = 32
        const val TYPE_TRANSPARENT_SYS_BAR = 64
        /** Use padding to ensure view not overlapped by system bar. */
        const val TYPE_SYS_BAR_AUTO_PADDING = 128
        /**
         * If both IME flags are set, hide is applied after show and wins.
         */
        const val TYPE_SHOW_IME = 256
        const val TYPE_HIDE_IME = 512

        @JvmField
        val LogTag: String = BaseActivity::class.java.simpleName

        /**
         * Runs when the companion is initialized, so DialogUtil has a default dialog factory
         * before any activity asks for a dialog.
         */
        init {
            setAdUtil(null)
        }

        /**
         * Adds the system-bar insets to the view's current padding only while pendingInsetsPadding
         * is armed, then disarms it. Without that reset every later inset dispatch would add
         * again, e.g. top padding 0 → 24 → 48. The insets are returned unconsumed.
         */
        private fun applySystemBarInsets(
            act: BaseActivity,
            v: View,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            if (act.pendingInsetsPadding) {
                val si = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                ILog.d(act.logTag, "si=$si, v=$v")
                v.setPadding(
                    v.paddingLeft + si.left, v.paddingTop + si.top,
                    v.paddingRight + si.right, v.paddingBottom + si.bottom,
                )
                act.pendingInsetsPadding = false
            }
            return insets
        }

        @JvmStatic
        fun setAdUtil(au: AdUtilAndroidx?) {
            // Passing null puts back a plain AdUtilAndroidx rather than leaving DialogUtil without
            // a factory.
            DialogUtil.adUtil = au ?: AdUtilAndroidx()
        }
    }

    /**
     * Pair of (density multiplier of xdpi, maximum font scale), read only in attachBaseContext, so
     * a subclass must set it at construction or in initBase.
     */
    protected var scaleLimit: Pair<Float, Float>? = null
    protected var uiLocale: Locale? = null

    val mAct: BaseActivity by lazy { this }

    protected var du: DialogUtil? = null
    /**
     * Starts as "BaseActivity" and is replaced with the concrete subclass's simple name by
     * initBase.
     */
    protected var logTag = LogTag
    /**
     * When true, onCreate on API 28+ lets the window lay out into the display cutout.
     */
    protected var ignoreCutout = true
    /**
     * Armed by setSystemUi with TYPE_SYS_BAR_AUTO_PADDING and cleared by applySystemBarInsets
     * after one use.
     */
    private var pendingInsetsPadding = false

    override fun attachBaseContext(newBase: Context?) {
        // initBase runs first so an override can set uiLocale or scaleLimit before they are read
        // below.
        initBase()
        val resConf = if (uiLocale != null || scaleLimit != null) {
            newBase?.resources?.configuration
        } else null
        resConf?.also { conf ->
            uiLocale?.also {
                ILog.i(logTag, "Set UI locale=$it")
                conf.setLocale(it)
                conf.setLayoutDirection(it)
            }
            scaleLimit?.also { (md, mf) ->
                val dm = newBase?.resources?.displayMetrics
                // Example: md = 0.5, xdpi = 320 gives mD = 160, so a densityDpi of 480 is lowered
                // to 160; without display metrics the current densityDpi is used as the base.
                val mD = (md * (dm?.xdpi ?: conf.densityDpi.toFloat())).toInt()
                ILog.i(logTag, "Set md=$mD, mf=$mf, cd=${conf.densityDpi}, cf=${conf.fontScale}")
                if (mD > 0 && conf.densityDpi > mD) conf.densityDpi = mD
                // Only lowers, never raises: mf = 1.2 turns a font scale of 1.3 into 1.2, while a
                // zero or negative mf leaves it alone.
                if (mf > 0f && conf.fontScale > mf) conf.fontScale = mf
            }
        }
        // With no override requested resConf is null and newBase is attached unchanged.
        super.attachBaseContext(resConf?.run { newBase?.createConfigurationContext(this) } ?: newBase)
    }

    open fun initBase() {
        logTag = javaClass.simpleName
    }

    private val layoutResId: Int = -1
    /**
     * A negative id skips the base frame entirely, 0 inflates a placeholder list item with a
     * notice, and a positive id is inflated into the stub.
     */
    open fun getContentViewId(): Int = layoutResId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lid = getContentViewId()
        if (lid >= 0) {
            setContentView(R.layout.ac_base)
            val empty = lid == 0
            val cvl = if (empty) android.R.layout.simple_list_item_1 else lid
            val vs = ActivityCompat.requireViewById<ViewStub>(this, R.id.base_content_view)
            vs.setLayoutResource(cvl)
            vs.inflate()
            if (empty) ActivityCompat.requireViewById<TextView>(this, android.R.id.text1).text = "Activity layout not specified"
        }
        // Cutout support
        val apiLevel = Build.VERSION.SDK_INT
        // Uses ALWAYS on API 30+ and SHORT_EDGES on API 28–29.
        if (apiLevel >= Build.VERSION_CODES.P && ignoreCutout)
            window.attributes.layoutInDisplayCutoutMode = when {
                apiLevel >= Build.VERSION_CODES.R -> WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
                else -> WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        // Called after the layout is inflated so subclasses can look up views; the insets listener
        // is attached afterwards to whatever is the first child of the content root. If there is
        // no child, no listener exists and auto padding has no effect.
        doOnCreate()
        ActivityCompat.requireViewById<ViewGroup>(this, android.R.id.content).getChildAt(0)?.also { v ->
            ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
                applySystemBarInsets(this, view, insets)
            }
        }
    }

    open fun doOnCreate() {}

    override fun onDestroy() {
        doOnDestroy()
        super.onDestroy()
    }

    open fun doOnDestroy() {}

    override fun onStop() {
        // Dismisses any progress dialog when the activity stops being visible.
        hideProgress()
        super.onStop()
    }

    /**
     * Null while the decor view has no root insets yet or the display has no cutout.
     */
    fun getCutoutAreas(): List<Rect>? {
        return ViewCompat.getRootWindowInsets(window.decorView)
            ?.displayCutout?.boundingRects
    }

    @JvmOverloads
    fun overrideTransitionAnim(
        enterAnim: Int, exitAnim: Int, @Suppress("SameParameterValue") overrideTransitionOpen: Boolean = true,
    ) {
        // Below API 34 the open/close choice is ignored because the older call has no such
        // parameter.
        if (Build.VERSION.SDK_INT >= 34) {
            val type = if (overrideTransitionOpen) {
                Activity.OVERRIDE_TRANSITION_OPEN
            } else {
                Activity.OVERRIDE_TRANSITION_CLOSE
            }
            overrideActivityTransition(type, enterAnim, exitAnim)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(enterAnim, exitAnim)
        }
    }

    @JvmOverloads
    fun setSystemUi(type: Int, isLight: Boolean? = null) {
        // Logs the mask in binary, e.g. 67 becomes 0b1000011.
        ILog.i(logTag, "setSystemUi(0b${type.toString(2)})")
        val c = WindowCompat.getInsetsController(window, window.decorView)
        if (type and TYPE_SYS_BAR_AUTO_PADDING != 0) {
            pendingInsetsPadding = true
            // On API 23 and below, insets are requested again after 300 ms so the listener
            // receives a dispatch that consumes the armed flag.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                val v = window.decorView
                v.postDelayed({ v.requestApplyInsets() }, 300L)
            }
        }
        if (type and TYPE_HIDE_SYS_BAR != 0) {
            // Lets hidden bars reappear temporarily on a swipe; this is set only when a hide flag
            // is present.
            c.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            if (type and TYPE_HIDE_STATUS_BAR != 0) c.hide(WindowInsetsCompat.Type.statusBars())
            if (type and TYPE_HIDE_NAV_BAR != 0) c.hide(WindowInsetsCompat.Type.navigationBars())
        }
        if (type and TYPE_SHOW_STATUS_BAR != 0) c.show(WindowInsetsCompat.Type.statusBars())
        if (type and TYPE_SHOW_NAV_BAR != 0) c.show(WindowInsetsCompat.Type.navigationBars())
        if (type and TYPE_FIT_SYS_WINDOW != 0) WindowCompat.setDecorFitsSystemWindows(window, true)
        if (type and TYPE_EXTEND_FULL != 0) WindowCompat.setDecorFitsSystemWindows(window, false)
        // Both bars get the same transparent colour and the same light-icon setting.
        if (type and TYPE_TRANSPARENT_SYS_BAR != 0) setSysBarColor(Color.TRANSPARENT, isLight)
        if (type and TYPE_SHOW_IME != 0) c.show(WindowInsetsCompat.Type.ime())
        if (type and TYPE_HIDE_IME != 0) c.hide(WindowInsetsCompat.Type.ime())
    }

    @JvmOverloads
    open fun showProgress(timeoutMs: Int = 5000, timeoutCb: (() -> Unit)? = null) {
        runOnUiThread {
            try {
                // The DialogUtil is created on the UI thread at the first call and then reused;
                // nothing is shown once the activity is finishing. timeoutMs and timeoutCb are
                // passed straight to DialogUtil.show.
                if (du == null) du = DialogUtil(mAct)
                takeIf { !isFinishing }?.du?.show(timeoutMs, timeoutCb)
            } catch (e: Exception) {
                ILog.w(logTag, "[showProgress] $e", e)
            }
        }
    }

    open fun hideProgress() {
        runOnUiThread {
            try {
                // Does nothing if showProgress never created a DialogUtil.
                du?.cancel()
            } catch (e: Exception) {
                ILog.w(logTag, "[hideProgress] $e", e)
            }
        }
    }

    @JvmOverloads
    open fun showAd(msg: CharSequence, btnCb: (() -> Unit)? = null) {
        DialogUtil.showAd1b(mAct, msg, ButtonCallback(btnCb))
    }

    @JvmOverloads
    open fun showToast(msg: String?, isLong: Boolean = false, hideProgress: Boolean = false) {
        // A null or empty message returns before anything is posted to the UI thread.
        if (msg.isNullOrEmpty()) return
        runOnUiThread {
            try {
                // Hiding runs in the same UI-thread runnable, just before the toast appears.
                if (hideProgress) this.hideProgress()
                Toast.makeText(mAct, msg, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                ILog.w(logTag, "[showToast] $e", e)
            }
        }
    }

    open fun showDevAd(msg: CharSequence) {
        // Dialog whose extra button, labelled "Copy", uses a CopyClickListener built from this
        // activity and the message; the tag carries a "[Dev]" prefix.
        DialogUtil.showAd2b(
            mAct, msg,
            CopyClickListener(this, msg), tTxt = "Copy",
            tag = "[Dev] $logTag",
        )
    }

    @JvmOverloads
    fun setStatusBarColor(@ColorInt color: Int, isLight: Boolean? = null) {
        // A null isLight leaves the icon appearance as it is and changes only the colour.
        if (isLight != null) {
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isLight
        }
        window?.statusBarColor = color
    }

    @JvmOverloads
    fun setNavBarColor(@ColorInt color: Int, isLight: Boolean? = null) {
        if (isLight != null) {
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = isLight
        }
        window?.navigationBarColor = color
    }

    @JvmOverloads
    fun setSysBarColor(@ColorInt color: Int, isLight: Boolean? = null) {
        setStatusBarColor(color, isLight)
        setNavBarColor(color, isLight)
    }

    /**
     * Dialog factory used by DialogUtil that builds AppCompat AlertDialogs; it is open so a
     * subclass can be installed through setAdUtil.
     */
    open class AdUtilAndroidx : DialogUtil.AdUtil() {

        override fun getAd(
            context: Context, msg: CharSequence, btnCb: DialogInterface.OnClickListener?,
            posTxt: String?, negTxt: String?, cancelable: Boolean, title: String?,
            adv: View?, items: Array<out CharSequence>?, itemCb: DialogInterface.OnClickListener?,
            mcState: BooleanArray?, mcCb: DialogInterface.OnMultiChoiceClickListener?
        ): Dialog {
            return AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(cancelable).apply {
                    title?.takeIf { it.isNotBlank() }?.also(::setTitle)
                    // A null button text gives no button, an empty text gives the platform OK
                    // label, and blank text such as " " gives no button. Cancel follows the same
                    // rule, and both buttons share btnCb.
                    posTxt?.run { ifEmpty { context.getString(android.R.string.ok) } }
                        ?.takeIf { it.isNotBlank() }?.also {
                            setPositiveButton(it, btnCb)
                        }
                    negTxt?.run { ifEmpty { context.getString(android.R.string.cancel) } }
                        ?.takeIf { it.isNotBlank() }?.also {
                            setNegativeButton(it, btnCb)
                        }
                    // The message is cleared because an AlertDialog that has a message does not
                    // show its item list; the items are then wired as plain or multi-choice by
                    // whichever callback is supplied.
                    if (items?.isNotEmpty() == true) {
                        setMessage(null)
                        itemCb?.also { setItems(items, it) }
                        mcCb?.also { setMultiChoiceItems(items, mcState, it) }
                    }
                    adv?.also(::setView)
                }.create()
        }

        override fun getBtn(dg: Dialog, type: Int): TextView? {
            // Returns null for a dialog that is not an AlertDialog; type is one of the
            // DialogInterface.BUTTON_ constants.
            return (dg as? AlertDialog)?.getButton(type)
        }

        /**
         * Dialogs that are not AlertDialogs are left unchanged.
         */
        override fun setBtn(dg: Dialog, type: Int, txt: CharSequence?, l: DialogInterface.OnClickListener?) {
            (dg as? AlertDialog)?.setButton(type, txt, l)
        }
    }
}
