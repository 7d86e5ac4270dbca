@file:JvmName("CheckUtilKt")

package com.draranix.lite.util

import android.text.InputFilter
import android.widget.TextView

/**
 * 設定 TextView 的統一證號輸入 filters: 自動轉大寫, 最長 10 字元.
 */
fun TextView.setUniIdFilter() {
    // This assignment replaces any filters already set on the view.
    filters = arrayOf(InputFilter.AllCaps(), InputFilter.LengthFilter(10))
}
