/*
 * Gates Android logging behind one process-wide level and adds text helpers for call sites, JSON,
 * bundles and long messages. Each of d, e, i, v and w compares its showLevel with the shared
 * logLevel and either writes to android.util.Log or returns -1. setLogLevel changes that field for
 * all later calls, and showLongLog routes each slice through the same wrappers, so slices are
 * filtered too.
 */
package com.draranix.common

import android.os.Bundle
import android.util.Log
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Log 統一輸出管理類別<br>
 * 可依 log level 控制是否輸出 (可用 ILog.setLogLevel 動態調整)
 */
object ILog {

    /**
     * A call is shown only when its showLevel is at least this value; with the default 4, d, i and
     * v at their default 3 are dropped while e and w pass.
     */
    private var logLevel = RELEASE_VER

    /* log level的設定方式
       若呼叫的 log 等級低於 logLevel 則不會顯示
       如需動態 控制顯示訊息 可用 ILog.setLogLevel 控制
    */

    const val DUMP_ALL = 1 // 輸出所有細節
    const val INNER_DEBUG = 2 // 盡量debug
    const val DEBUG_VER = 3 // 正常開發用
    const val RELEASE_VER = 4 // 發行 (預設值)
    const val NOT_SHOW_ANY_LOG = 5 // 此設定後，不顯示 Log

    /**
     * Returns Log's Int result when logged, or -1 when gated out. A non-null process rewrites the
     * message before output; otherwise msg is logged as given, with tr's stack trace when present.
     */
    @JvmStatic
    @JvmOverloads
    fun d(tag: String, msg: String, tr: Throwable? = null, showLevel: Int = DEBUG_VER, process: ((String) -> String)? = null) =
        if (showLevel >= logLevel) {
            process?.invoke(msg)?.let {
                if (tr != null) Log.d(tag, it, tr) else Log.d(tag, it)
            } ?: kotlin.run {
                if (tr != null) Log.d(tag, msg, tr) else Log.d(tag, msg)
            }
        } else -1

    /**
     * Same gate as d, but showLevel defaults to RELEASE_VER, so errors print under the default
     * level.
     */
    @JvmStatic
    @JvmOverloads
    fun e(tag: String, msg: String, tr: Throwable? = null, showLevel: Int = RELEASE_VER, process: ((String) -> String)? = null) =
        if (showLevel >= logLevel) {
            process?.invoke(msg)?.let {
                if (tr != null) Log.e(tag, it, tr) else Log.e(tag, it)
            } ?: kotlin.run {
                if (tr != null) Log.e(tag, msg, tr) else Log.e(tag, msg)
            }
        } else -1

    /**
     * Scans the stack trace from index 2 to the next-to-last frame. After the first srcClsName
     * frame, a counter resets to 0 on each srcClsName frame and rises on every other frame; the
     * first frame reaching the target (2 for ILog, else 1) is described. If none qualifies, the
     * last index, at least 2, is used.
     */
    @JvmStatic
    @JvmOverloads
    fun getCallingInfo(srcClsName: String = ILog::class.java.name) =
        Thread.currentThread().stackTrace.let {
            // 找出 srcClsName 之後第 desiredStackCount 個非 srcClsName 的呼叫者
            val callingPos = ((if (srcClsName == ILog::class.java.name) 2 else 1).let { desiredStackCount ->
                var ignoreCount = -1

                (2..it.lastIndex.minus(1)).firstOrNull { elementIdx ->
                    if (ignoreCount >= 0 && it[elementIdx].className!= srcClsName) ignoreCount++
                    if (ignoreCount >= desiredStackCount && it[elementIdx].className!= srcClsName) {
                        // With frames ILog, A, B and target 2, A brings the count to 1 and B to 2,
                        // so B is returned.
                        true
                    } else if (it[elementIdx].className== srcClsName) {
                        ignoreCount = 0
                        false
                    }
                    else false
                }
            }) ?: run { maxOf(2, it.lastIndex) }
            "Thread: ${Thread.currentThread().name}, ${it[callingPos].className}.${it[callingPos].methodName} (${it[callingPos].fileName}:${it[callingPos].lineNumber})"
        }

    /**
     * Same gate as d, at info priority.
     */
    @JvmStatic
    @JvmOverloads
    fun i(tag: String, msg: String, tr: Throwable? = null, showLevel: Int = DEBUG_VER, process: ((String) -> String)? = null) =
        if (showLevel >= logLevel) {
            process?.invoke(msg)?.let {
                if (tr != null) Log.i(tag, it, tr) else Log.i(tag, it)
            } ?: kotlin.run {
                if (tr != null) Log.i(tag, msg, tr) else Log.i(tag, msg)
            }
        } else -1

    /**
     * True means a wrapper call with showLevel lv would print.
     */
    @JvmStatic
    fun isLoggable(lv: Int) = logLevel <= lv

    /**
     * Recursively renders one member per line; strings get quotes as-is and other values use
     * toString.
     */
    @JvmStatic
    @JvmOverloads
    @Throws(JSONException::class)
    fun prettyPrintJson(jObj: Any, level: Int = 0, indentCount: Int = 2): String {
        // With level 1 and indentCount 2, members get 4 spaces and the closing bracket 2.
        val rep = " ".repeat(level * indentCount)
        val replacer = " ".repeat(indentCount)

        val sb = StringBuilder()
        when (jObj) {
            is JSONObject -> {
                sb.append("{\n")
                val keys = jObj.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val keyValue = jObj[key]
                    sb.append(replacer).append(rep).append("\"").append(key).append("\": ").append(prettyPrintJson(
                        keyValue,
                        level + 1,
                        indentCount
                    ))
                    // Commas go only between members; an empty object becomes "{", newline, "}".
                    if (keys.hasNext())
                        sb.append(",")

                    sb.append("\n")
                }
                sb.append(rep).append("}")
            }
            is JSONArray -> {
                sb.append("[\n")
                val sz = jObj.length()
                for (i in 0 until sz) {
                    val value = jObj[i]
                    sb.append(replacer).append(rep).append(prettyPrintJson(
                        value,
                        level + 1,
                        indentCount
                    ))
                    if (i < jObj.length() - 1)
                        sb.append(",")

                    sb.append("\n")
                }
                sb.append(rep).append("]")
            }
            is String -> {
                sb.append("\"").append(jObj).append("\"")
            }
            else -> sb.append(jObj)
        }
        return sb.toString()
    }

    /**
     * Gives "(null)" for null and "(empty)" for empty input; bracketed text that is not valid JSON
     * throws JSONException.
     */
    @JvmStatic
    @JvmOverloads
    @Throws(JSONException::class)
    fun prettyPrintJsonStr(input: String?, indentCount: Int = 2): String =
        input?.let {
            if (0 == it.length) return "(empty)"
            return it.subSequence(
                run {
                    // Trims characters with code 32 or below: p is 0 while l moves right, then 1
                    // while q moves left; this block keeps l as start, the next keeps q as
                    // inclusive end. For "  [1] " that yields 2 and 4, so "[1]".
                    var l = 0
                    var q = it.lastIndex
                    var p = 0
                    while (l <= q) {
                        val c = it[if (0 == p) l else q]
                        if (c.code <= 32) {
                            if (0 == p) l++ else q--
                        } else {
                            if (0 == p) p = 1 else break
                        }
                    }
                    l
                },
                run {
                    var l = 0
                    var q = it.lastIndex
                    var p = 0
                    while (l <= q) {
                        val c = it[if (0 == p) l else q]
                        if (c.code <= 32) {
                            if (0 == p) l++ else q--
                        } else {
                            if (0 == p) p = 1 else break
                        }
                    }
                    q
                }.plus(1)
            ).toString().let { cleanUpIt ->
                if (cleanUpIt.startsWith("{") && cleanUpIt.endsWith("}")) {
                    // Anything not wrapped in matching braces or brackets, whitespace-only input
                    // included, returns the original untrimmed input.
                    JSONObject(cleanUpIt)
                } else if (cleanUpIt.startsWith("[") && cleanUpIt.endsWith("]")) {
                    JSONArray(cleanUpIt)
                } else return it
            }.let { jObj ->
                prettyPrintJson(jObj, 0, indentCount)
            }
        } ?: run { "(null)" }

    /**
     * No range check; at NOT_SHOW_ANY_LOG a call passing showLevel 5 or more still prints.
     */
    @JvmStatic
    fun setLogLevel(lv: Int) {
        logLevel = lv
    }

    /**
     * Produces "Bundle { key => value; } Bundle"; an empty bundle gives "Bundle { } Bundle".
     */
    @JvmStatic
    fun showBundle(bundle: Bundle?): String =
        bundle?.run {
            StringBuilder("Bundle {").also {sb ->
                keySet().forEach { key ->
                    sb.run {
                        append(" ").append(key).append(" => ").append(bundle[key]).append(";")
                    }
                }
                sb.append(" } Bundle")
            }.toString()
        } ?: run { "null" }

    /**
     * Logs text in slices of at most threshold characters; empty tag or log prints nothing, and a
     * threshold of 0 or less becomes 3000.
     */
    @JvmStatic
    @JvmOverloads
    fun showLongLog(tag: String, log: String, level: Int = DEBUG_VER, thresholdIn: Int = 3000) {
        if (0 == tag.length || 0 == log.length) {
            return
        }
        val threshold = if (0 >= thresholdIn) 3000 else thresholdIn
        StringBuilder(log).apply {
            while (0 < this.length) {
                // 7000 characters at threshold 3000 give slices of 3000, 3000 and 1000; deleting
                // each logged slice ends the loop.
                val retSubSegEndIdx = threshold.coerceAtMost(this.length)
                this.substring(IntRange(0, retSubSegEndIdx.minus(1))).apply {
                    // Matched against android.util.Log priorities; other values, including the
                    // default 3, which equals Log.DEBUG, go to d.
                    when (level) {
                        Log.VERBOSE -> v(tag, this)
                        Log.INFO -> i(tag, this)
                        Log.WARN -> w(tag, this)
                        Log.ERROR -> e(tag, this)
                        else -> d(tag, this)
                    }
                }
                this.delete(0, retSubSegEndIdx)
            }
        }
    }

    /**
     * Same gate as d, at verbose priority.
     */
    @JvmStatic
    @JvmOverloads
    fun v(tag: String, msg: String, tr: Throwable? = null, showLevel: Int = DEBUG_VER, process: ((String) -> String)? = null) =
        if (showLevel >= logLevel) {
            process?.invoke(msg)?.let {
                if (tr != null) Log.v(tag, it, tr) else Log.v(tag, it)
            } ?: kotlin.run {
                if (tr != null) Log.v(tag, msg, tr) else Log.v(tag, msg)
            }
        } else -1

    /**
     * Same gate as e, at warning priority.
     */
    @JvmStatic
    @JvmOverloads
    fun w(tag: String, msg: String, tr: Throwable? = null, showLevel: Int = RELEASE_VER, process: ((String) -> String)? = null) =
        if (showLevel >= logLevel) {
            process?.invoke(msg)?.let {
                if (tr != null)  Log.w(tag, it, tr) else Log.w(tag, it)
            } ?: kotlin.run {
                if (tr != null)  Log.w(tag, msg, tr) else Log.w(tag, msg)
            }
        } else -1
}
