/*
 * Builds and shows simple dialogs by inflating a view-binding layout, wiring its buttons and
 * placing it inside a DialogUtil wrapper. Both functions follow the same order: create the
 * wrapper, fill the binding, set cancelability and content, then show it. Each button runs the
 * caller's optional callback first and hides the dialog afterwards.
 */
package tms.tw.governmentcase.taipeitranwell.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.draranix.common.DialogUtil
import tms.tw.governmentcase.taipeitranwell.R
import tms.tw.governmentcase.taipeitranwell.databinding.ViewConfirmBinding
import tms.tw.governmentcase.taipeitranwell.databinding.ViewOkBinding

object CustomizeDialogUtil {
    /**
     * Returns the shown DialogUtil so the caller can close it later. When omitted, the title and
     * button text fall back to string resources.
     */
    fun showOKDialog(
        c: Context,
        title: String = c.resources.getString(R.string.text_act),
        msg: String,
        okStr: String = c.resources.getString(R.string.action_confirm),
        okCb: (() -> Unit)? = null,
        isCancelable: Boolean = true
    ): DialogUtil {
        val util = DialogUtil(c)
        ViewOkBinding.inflate(LayoutInflater.from(c)).apply {
            okBt.text = okStr
            // An empty title hides the title view entirely instead of leaving a blank row.
            this.title.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
            this.title.text = title
            content.text = msg
            okBt.setOnClickListener{
                okCb?.invoke()
                util.hide()
            }

            // adjust the dialog size as the content layout.
            util.dg.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            util.setCancelable(isCancelable)
            util.setContentView(root)
        }.also {
            util.show()
        }
        return util
    }


    /**
     * Unlike showOKDialog this returns nothing, so the caller keeps no handle and the dialog
     * closes through its own buttons or the wrapper's cancel behaviour.
     */
    fun showConfirmDialog(
        c: Context,
        title: String = "",
        okCb: (() -> Unit)? = null,
        cancelCb: (() -> Unit)? = null,
        isCancelable: Boolean = true,
        isTwoBtn: Boolean = true
    ) {
         val util = DialogUtil(c)
        ViewConfirmBinding.inflate(LayoutInflater.from(c)).apply {
            this.title.text = title
            confirmBt.setOnClickListener {
                okCb?.invoke()
                util.hide()
            }

            // The visibility of oneBtGroup follows isTwoBtn, while cancelBt keeps its listener
            // either way.
            oneBtGroup.visibility = if(isTwoBtn) View.VISIBLE else View.GONE

            cancelBt.setOnClickListener {
                cancelCb?.invoke()
                util.hide()
            }

            util.setCancelable(isCancelable)
            util.setContentView(root)
        }.also {
            util.show()
        }
    }
}
