/*
 * Single-line text view whose overflowing text scrolls as a marquee; the init block applies
 * whichever of the three constructors is used.
 */
package com.draranix.lite.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * MarqueeTextView, extends from AppCompatTextView, marquee effect once view is attached
 */
class MarqueeTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        ellipsize = TextUtils.TruncateAt.MARQUEE
        this.setSingleLine()
    }

    /**
     * Always reporting selected lets TextView start the marquee without the view ever being
     * selected or focused.
     */
    override fun isSelected(): Boolean {
        return true
    }
}
