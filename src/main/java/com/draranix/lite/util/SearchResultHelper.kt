/*
 * Stores a list of search results per storage key as JSON through SpUtil, and runs keyword
 * searches on a background thread. getInstance hands out one helper per key. loadData parses the
 * stored JSON once and caches it in results, and addData inserts an entry, trims to maxCount and
 * saves. Call loadData before addData, or addData starts from an empty list and its save
 * overwrites what was stored. GetResultHelper works on its own, queuing requests on a
 * HandlerThread that calls sendRequest and then handleResult.
 */
package com.draranix.lite.util

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.draranix.common.ILog
import com.draranix.common.SpUtil

/**
 * 搜尋結果儲存
 */
class SearchResultHelper<T : SearchResultHelper.SearchResult> private constructor(context: Context, private val spKey: String, private val cls: Class<T>) {
    var results: MutableList<T>? = null
    var maxCount = 0 // 歷史搜尋上限
    var newDataAtHead = false // 新資料是否放在最前面

    @JvmOverloads
    fun addData(data: T?, isReplace: Boolean = true): Boolean {
        data ?: return false

        if (results == null) results = ArrayList()
        val idx = results?.indexOf(data) ?: 0

        // indexOf matches by name, so a same-name result is removed and re-added, which moves it
        // to the head or tail; with isReplace false it is left alone and false is returned without
        // saving.
        if (isReplace && idx >= 0) {
            results?.removeAt(idx)
        } else if (idx >= 0) {
            return false
        }

        if (newDataAtHead) {
            results?.add(0, data)
        } else {
            results?.add(data)
        }

        trimOverMaxCount()
        saveData()
        return true
    }

    /**
     * Nothing is saved here, so call saveData to persist the removal.
     */
    fun delData(data: T?) {
        data?.let {
            results?.remove(it)
        }
    }

    fun delData(idx: Int) {
        if (!(idx < 0 || idx >= (results?.size ?: 0))) {
            results?.removeAt(idx)
        }
    }

    /**
     * handle over maxCount
     */
    private fun trimOverMaxCount() {
        while (maxCount > 0 && (results?.size ?: 0) > maxCount) {
            // With head insertion, maxCount 3 and [d, c, b, a], index 3 drops a; with tail
            // insertion index 0 drops the oldest. A maxCount of 0 or less means no limit.
            val i = if (newDataAtHead) maxCount else 0
            results?.removeAt(i)
            ILog.i(logTag, "[handleOverMaxCount] m=$maxCount, h=$newDataAtHead, i=$i")
        }
    }

    private val spUtil = SpUtil.getEncInstance(context)
    private val listType = ResultListType(cls)

    fun loadData(): MutableList<T>? {
        // Returns the cached list itself, so caller changes alter the helper's state.
        if (results != null) return results
        try {
            val dataStr = spUtil.getStr(spKey)
            ILog.i(logTag, "[loadData] $dataStr")

            // A missing or empty string, or any parse error caught below, gives an empty list.
            results = if (dataStr.isNullOrEmpty()) {
                ArrayList()
            } else {
                ParseHelper.getObjFromJson(dataStr, listType)
            }
        } catch (e: Exception) {
            ILog.w(logTag, "[loadData] $e", e)
            results = ArrayList()
        }
        // Applies the current maxCount to stored data, but the trimmed list stays unsaved until
        // saveData.
        trimOverMaxCount()
        return results
    }

    fun saveData() {
        ParseHelper.getJsonFromObj(results)?.let {
            spUtil.setStr(spKey, it)
            ILog.i(logTag, "[saveData] $it")
        }
    }

    /**
     * 使用方式
     *  1. 新增屬性繼承
     *  2. 實作 sendRequest
     *  3. 實作 handleResult
     *  4. 呼叫 getResult
     *  5. 不用了呼叫 finish
     */
    abstract class GetResultHelper<T> {
        /**
         * Anonymous subclasses have an empty simpleName, so they log as GetResultHelper.
         */
        private val logTag = javaClass.simpleName.takeIf { it.isNotEmpty() } ?: GetResultHelper::class.java.simpleName
        /**
         * Each instance starts its own thread at construction, and it runs until finish quits it.
         */
        private val handlerThread = HandlerThread(logTag).apply { start() }
        private val handler: Handler = object : Handler(handlerThread.looper) {
            override fun handleMessage(msg: Message) {
                val type = msg.what // msg type
                val kw = (msg.obj as String?).orEmpty() // key word
                ILog.i(logTag, "[getResult] start, t=$type, kw=$kw")
                val l = sendRequest(kw)
                when (type) {
                    // Dedupes through HashSet using T's equals and hashCode, which loses the
                    // list's order.
                    TYPE_FILTER_DUP -> {
                        if (l != null) {
                            val set = HashSet(l)
                            l.clear()
                            l.addAll(set)
                        }
                    }
                    else -> {
                    }
                }

                ILog.i(logTag, "[getResult] done, t=$type, kw=$kw")
                handleResult(l)
            }
        }
        abstract fun sendRequest(kw: String): MutableList<T>?
        abstract fun handleResult(l: List<T>?)

        fun finish() {
            handlerThread.quit()
        }

        /**
         * @param kw 不為 null 時會先清除等待佇列中同類型的請求
         */
        fun getResult(type: Int, kw: String?) {
            ILog.i(logTag, "[getResult] post t=$type, kw=$kw")
            // Debounces: with a non-null keyword, a still-queued request of the same type is
            // dropped, so typing a, ab, abc within 500 ms searches only abc.
            if (kw != null && handler.hasMessages(type)) {
                ILog.i(logTag, "[getResult] remove items in queue, t=$type")
                handler.removeMessages(type)
            }
            handler.sendMessageDelayed(Message.obtain(handler, type, 0, 0, kw), 500) // ms
        }

        companion object {
            const val TYPE_ORIGINAL = 1
            const val TYPE_FILTER_DUP = 2
        }
    }

    //region BasicData

    /**
     * 搜尋結果
     */
    open class SearchResult @JvmOverloads constructor(var name: String, var isHistory: Boolean = false, var obj: Any? = null) {
        /**
         * Only name counts, matching hashCode, which indexOf and HashSet rely on; isHistory and
         * obj are ignored.
         */
        override fun equals(other: Any?) = if (other is SearchResult) {
            name == other.name
        } else {
            super.equals(other)
        }

        override fun hashCode() = name.hashCode()

        override fun toString() = "SearchResult(name='$name', isHistory=$isHistory, obj=$obj)"
    }
    //endregion

    //region Singleton pattern
    companion object {
        private const val logTag = "SearchResultHelper"
        // One helper per storage key; asking for a key with another result class puts a new
        // helper in its place
        private val instances = HashMap<String, SearchResultHelper<*>>()

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <C : SearchResult> getInstance(c: Context, spk: String, cls: Class<C>): SearchResultHelper<C> =
            synchronized(this) {
                instances[spk]?.takeIf { it.cls == cls } as? SearchResultHelper<C>
                    ?: SearchResultHelper(c, spk, cls).also { instances[spk] = it }
            }
    }
    //endregion
}
