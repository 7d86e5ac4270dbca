/*
 * Line-height span that shrinks each line's ascent-to-descent height to one pixel, keeping ascent
 * and moving descent and bottom up by the same amount.
 */
package com.draranix.lite.util

import android.graphics.Paint
import android.text.style.LineHeightSpan

class FontMetricsLineHeightSpan : LineHeightSpan {
    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartv: Int,
        v: Int,
        fm: Paint.FontMetricsInt
    ) {
        // 將 ascent 至 descent 的高度壓縮為 1
        val originDescent = fm.descent
        val originAscent = fm.ascent
        // Example: ascent -20 and descent 5 give diffHeight 24, so descent becomes -19, one pixel
        // below ascent.
        val diffHeight = originDescent - originAscent - 1
        fm.top = originAscent
        fm.bottom = fm.bottom - diffHeight
        fm.descent = originDescent - diffHeight
    }
}
