/*
 * Adds View and TextView extensions: one hides the soft keyboard, and the other turns the "#s#"
 * placeholder in a string into underlined, tappable text through MiscUtil.setSpan.
 */
@file:JvmName("MiscUtilKt")

package com.draranix.lite.util

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.draranix.common.DeviceUtil

/**
 * Does nothing when the service is not an InputMethodManager.
 */
fun View.hideIME() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(windowToken,0)
}

@JvmOverloads
fun TextView.setUrlSpan(input: String, target: String, uri: String,
                        isInner: Boolean = true, customSpan: ClickableSpan? = null): CharSequence {
    // A customSpan replaces only the tap action. The underline is always added.
    val clickSpan = customSpan ?: object : ClickableSpan() {
        override fun onClick(widget: View) {
            DeviceUtil.openUrl(context, uri, isInner)
        }
    }
    // target fills the first "#s#" in input. Without a placeholder the text is shown unchanged,
    // with no link.
    val spanText = MiscUtil.setSpan(
        input, arrayOf(target),
        arrayOf(arrayOf(UnderlineSpan(), clickSpan))
    )
    text = spanText
    // The ClickableSpan gets taps only when the TextView has this movement method.
    movementMethod = LinkMovementMethod.getInstance()
    return spanText
}
