/*
 * Formats and parses dates with SimpleDateFormat, shows a date/time picker dialog, and converts
 * years between the Republic of China (民國) and AD calendars. The overloads that take a format
 * string turn a null or empty pattern into the shared default formatter. Otherwise they build a
 * new formatter, then delegate to the overloads that take a SimpleDateFormat. Those overloads lock
 * the formatter while it formats or parses. showDateTimePicker sets up the picker views, and the
 * OK button sends the picked values through onPickerConfirmed to the callback. rocAdTimeStr parses
 * the string, shifts the year and formats it again, and returns the input unchanged when parsing
 * fails.
 */
package com.draranix.lite.util

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.view.View
import android.widget.DatePicker
import android.widget.NumberPicker
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.draranix.common.ILog
import com.draranix.lite.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

object DateUtil {
    /**
     * Shared by every caller that passes no format. SimpleDateFormat keeps mutable state, so every
     * use below locks on it.
     */
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN)
    /**
     * An empty format is treated like null and uses the shared formatter with its own locale, so
     * the locale argument is then ignored.
     */
    @JvmStatic
    @JvmOverloads
    fun dateToString(date: Date? = null, format: String? = null, locale: Locale = Locale.TAIWAN) =
        dateToString(date, if (format.isNullOrEmpty()) dateTimeFormat else SimpleDateFormat(format, locale))

    /**
     * @param sdf 非系統預設格式, 自行建構 SimpleDateFormat 使用
     * @param date null 的話傳回系統當前日期時間
     * @return 格式化後的日期時間字串
     */
    @JvmStatic
    fun dateToString(date: Date? = null, sdf: SimpleDateFormat? = null): String =
        (sdf ?: dateTimeFormat).let { synchronized(it) { it.format(date ?: Date()) } }

    /**
     * 取得當前時間, 預設格式 yyyy-MM-dd HH:mm:ss.
     * @param format Ex. yyyy-MM-dd HH:mm:ss
     *
     * @see dateToString
     */
    @JvmStatic
    @JvmOverloads
    fun getCurDateTimeStr(format: String? = null) = dateToString(null, format)

    /**
     * Builds a new formatter on each read, so no lock is needed. The result is 17 digits with
     * milliseconds and no separators.
     */
    @JvmStatic
    val curTimeNoDiv: String
        get() = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.TAIWAN).format(Date())

    @JvmStatic
    @JvmOverloads
    fun stringToDate(date: String?, format: String? = "", locale: Locale = Locale.TAIWAN) =
        stringToDate(date, if (format.isNullOrEmpty()) dateTimeFormat else SimpleDateFormat(format, locale))

    /**
     * Null or empty input returns null without parsing. A parse error is logged and also gives
     * null, so callers cannot tell the two cases apart.
     */
    @JvmStatic
    fun stringToDate(date: String?, sdf: SimpleDateFormat? = null): Date? = try {
        if (date.isNullOrEmpty()) null else {
            (sdf ?: dateTimeFormat).let { synchronized(it) { it.parse(date) } }
        }
    } catch (e: Exception) {
        ILog.w("DateUtil", "[stringToDate] $e", e)
        null
    }

    /**
     * A missing picker falls back to fixed values: year 1970, month index 1, day 1, hour and
     * minute 0. The dialog and which arguments are not used.
     */
    private fun onPickerConfirmed(onSelected: (Calendar) -> Unit, datePicker: DatePicker?, timePicker: TimePicker?, dialog: DialogInterface, which: Int) {
        onSelected(GregorianCalendar(datePicker?.run { year } ?: 1970, datePicker?.run { month } ?: 1, datePicker?.run { dayOfMonth } ?: 1, timePicker?.run { currentHour } ?: 0, timePicker?.run { currentMinute } ?: 0))
    }

    /**
     * 顯示日期時間選擇器對話框
     *
     * @param context Dialog Build 需要 context
     * @param calendar 預設日期時間, 沒有的話使用選擇器的預設值
     * @param type TYPE_DATE: 只顯示日期選單, TYPE_TIME: 只顯示時間選單, TYPE_ALL: 二者都顯示
     * @param isRocYear 年份以民國年顯示
     * @param onSelected (Calendar) 回傳值事件
     */
    @JvmStatic
    @JvmOverloads
    fun showDateTimePicker(context: Context, calendar: Calendar? = null, type: Int = TYPE_ALL, isRocYear: Boolean = false,
                           rootView: View = View.inflate(context, R.layout.date_time_picker, null),
                           onSelected: (Calendar) -> Unit) {
        val datePicker = rootView.findViewById<DatePicker>(R.id.date_picker)
        val timePicker = rootView.findViewById<TimePicker>(R.id.time_picker)
        val datePickerTitle = rootView.findViewById<View>(R.id.title_date_picker)
        val timePickerTitle = rootView.findViewById<View>(R.id.title_time_picker)
        // type is a bit mask: TYPE_ALL (3) sets both bits, and any value without bit 1 or 2 hides
        // that picker and its title.
        val showDate = (type and TYPE_DATE) != 0
        val showTime = (type and TYPE_TIME) != 0
        datePicker?.run { visibility = if (showDate) View.VISIBLE else View.GONE }
        timePicker?.run { visibility = if (showTime) View.VISIBLE else View.GONE }
        datePickerTitle?.run { visibility = if (showDate) View.VISIBLE else View.GONE }
        timePickerTitle?.run { visibility = if (showTime) View.VISIBLE else View.GONE }
        if (isRocYear) {
            // A minimum at the start of 1912 keeps the shown ROC year at 1 or more.
            Calendar.getInstance().apply { set(1912, 0, 1, 0, 0)}.run { datePicker?.minDate = timeInMillis }
            // Looks up the platform's internal id for the year spinner. If it is not found, the id
            // is 0 and the years keep AD labels.
            val idYear = Resources.getSystem().getIdentifier("year", "id", "android")
            if (idYear > 0)
                (rootView.findViewById<View>(idYear) as NumberPicker).setFormatter(NumberPicker.Formatter {
                    // Only the label changes, e.g. 2024 is shown as 113. The picker still returns
                    // AD years.
                    val rocYear = it - 1911
                    rocYear.toString()
                })
        }
        // Without a calendar, the pickers keep whatever date and time they start with.
        if (calendar != null) {
            datePicker?.init(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], null)
            timePicker?.currentHour = calendar[Calendar.HOUR_OF_DAY]
            timePicker?.currentMinute = calendar[Calendar.MINUTE]
        }
        (if (context is AppCompatActivity) AlertDialog.Builder(context) else AlertDialog.Builder(context, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert))
            .setView(rootView)
            .setPositiveButton(android.R.string.ok) { dialog, which ->
                onPickerConfirmed(onSelected, datePicker, timePicker, dialog, which)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    // showDateTimePicker 的 type 旗標
    const val TYPE_ALL = 3
    /**
     * The flags combine with or: TYPE_DATE or TYPE_TIME equals TYPE_ALL.
     */
    const val TYPE_DATE = 1
    const val TYPE_TIME = 2

    /**
     * 民國年與西元年時間字串互轉, 解析失敗時傳回原字串
     *
     * @param isRoc2Ad true: 民國轉西元, false: 西元轉民國
     */
    @Suppress("unused")
    @JvmStatic
    @JvmOverloads
    fun rocAdTimeStr(timeStr: String, isRoc2Ad: Boolean = true
                     , inFormat: String? = "yyyMMddHHmmss"
                     , outFormat: String? = "yyyyMMddHHmmss"
                     , inLocale: Locale = Locale.TAIWAN
                     , outLocale: Locale = Locale.TAIWAN
    ) = stringToDate(timeStr, inFormat, inLocale).let {
        // A null here makes the whole expression fall back to timeStr. Otherwise the year moves by
        // 1911 in either direction, e.g. ROC 113 becomes AD 2024, before it is formatted with
        // outFormat.
        if (it == null) {
            ILog.w("DateUtil", "[rocAdTimeStr] t=$timeStr")
            null
        } else Calendar.getInstance().apply { time = it; add(Calendar.YEAR, (if (isRoc2Ad) 1911 else -1911)) }
    }?.run { dateToString(time, outFormat, outLocale) } ?: timeStr
}
