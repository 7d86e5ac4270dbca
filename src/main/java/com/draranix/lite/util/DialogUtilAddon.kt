package com.draranix.lite.util

import android.content.Context
import android.content.DialogInterface
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspending helpers that show dialogs on the main thread.
 */
object DialogUtilAddon {
    ///// const values /////
    const val AD_CANCEL = -1
    /**
     * Negative is 0 and positive is 1, with AD_CANCEL at -1, so callers can compare the Int
     * returned by showAd1b, showAd2b and showListAd against these constants.
     */
    const val AD_PRESS_NEG = 0
    const val AD_PRESS_POS = 1

    /**
     * Shows a dialog with a single button, returns an integer indicating the user's action.
     *
     * @param context the context used to display the dialog
     * @param msg the message to show
     * @param btnTxt the text of the button
     * @param cancelable `true` if the dialog should be canceled if touched outside of the view
     * @param title an option title
     * @return an integer indicating the user's action
     * @see DialogUtilAddon.AD_CANCEL
     * @see DialogUtilAddon.AD_PRESS_POS
     */
    @JvmStatic
    @JvmOverloads
    suspend fun showAd1b(
        context: Context,
        msg: CharSequence,
        btnTxt: String = context.getString(android.R.string.ok),
        cancelable: Boolean = true,
        title: String? = null
    ): Int {
        // Android only allows dialogs to be built and shown on the main thread, so callers may
        // suspend here from any dispatcher, such as IO. The Int is handed back in the caller's own
        // context.
        return withContext(Dispatchers.Main) {
            // The trailing () invokes the new instance, and its Int becomes this function's
            // result.
            AdDialogShower(
                context,
                msg,
                btnTxt,
                cancelable,
                title
            )()
        }
    }

    /**
     * Shows a dialog with positive and negative buttons, returns an integer indicating the user's action.
     *
     * @param context the context used to display the dialog
     * @param msg the message to show
     * @param posTxt the text of the positive button
     * @param negTxt the text of the negative button
     * @param cancelable `true` if the dialog should be canceled if touched outside of the view
     * @param title an option title
     * @param adv an optional [View] to be added to the dialog
     * @return an integer indicating the user's action
     * @see DialogUtilAddon.AD_CANCEL
     * @see DialogUtilAddon.AD_PRESS_NEG
     * @see DialogUtilAddon.AD_PRESS_POS
     */
    @JvmStatic
    @JvmOverloads
    suspend fun showAd2b(
        context: Context,
        msg: CharSequence,
        posTxt: String = context.getString(android.R.string.ok),
        negTxt: String = context.getString(android.R.string.cancel),
        cancelable: Boolean = true,
        title: String? = null,
        adv: View? = null
    ): Int {
        return withContext(Dispatchers.Main) {
            // adv is handed over as given. A View built on a background thread is still only
            // touched here inside the main-thread block.
            ShowDialogCoroutine(
                context,
                msg,
                posTxt,
                negTxt,
                cancelable,
                title,
                adv
            )()
        }
    }

    /**
     * Shows a dialog with items, returns an integer indicating the user's action.
     *
     * @param context the context used to display the dialog
     * @param posText the text of the positive button
     * @param negText the text of the negative button
     * @param cancelable `true` if the dialog should be canceled if touched outside of the view
     * @param title an option title
     * @param items the items to show
     * @param itemCb a callback function to be invoked when an item in this dialog has been clicked
     * @param mcState the checked state of each choice, or `null` for no choice
     * @param mcCb a callback function which is invoked when an item in this dialog has been clicked
     * @return an integer indicating the user's action
     */
    @JvmStatic
    @JvmOverloads
    suspend fun showListAd(
        context: Context,
        posText: String = context.getString(android.R.string.ok),
        negText: String = context.getString(android.R.string.cancel),
        cancelable: Boolean = true,
        title: String? = null,
        items: Array<CharSequence>? = null,
        itemCb: DialogInterface.OnClickListener? = null,
        mcState: BooleanArray? = null,
        mcCb: DialogInterface.OnMultiChoiceClickListener? = null
    ): Int {
        // mcState and mcCb are passed along with items and itemCb. showListAd's return value comes
        // from the invoked ListDialogCoroutine.
        return withContext(Dispatchers.Main) {
            ListDialogCoroutine(
                context,
                posText,
                negText,
                cancelable,
                title,
                items,
                itemCb,
                mcState,
                mcCb
            )()
        }
    }
}
