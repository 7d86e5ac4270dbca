package com.draranix.lite.api

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.http.SslCertificate
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.android.volley.AuthFailureError
import com.android.volley.ClientError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.Response.ErrorListener
import com.android.volley.Response.Listener
import com.android.volley.RetryPolicy
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.RequestFuture
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.draranix.common.DialogUtil
import com.draranix.common.ILog
import com.draranix.lite.R
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 透過 Volley 實作的 Api 連線物件
 */
class WebApiHelper private constructor(context: Context, host: String?, certIds: List<Int>?) {

    /**
     * Volley 的回應處理, 包含錯誤碼轉換及進度通知
     */
    open class ApiResponse<T> @JvmOverloads constructor (
        logTag: String? = null
        , @JvmField var rl: Listener<T>? = null
        , el: ErrorListener? = null
        , private val callBackNull: Boolean = false
        , showUiType: Int = SHOW_ALL
        , progressCb: ((String) -> Unit)? = DefProgressCb
    ) : Listener<T>, ErrorListener {

        /**
         * A null or empty tag gives "API", anything else gets a prefix, so "Login" becomes
         * "API-Login"; GsonRequest reuses this value as its own log tag.
         */
        @JvmField
        val logTag = if (logTag.isNullOrEmpty()) "API" else "API-$logTag"
        /**
         * Bit mask tested by isShowingUi: SHOW_ERR is bit 1, SHOW_PROGRESS is bit 2 and SHOW_ALL
         * (3) sets both.
         */
        @JvmField
        protected val showUiType = showUiType
        /**
         * Receives "REQ_START" followed by the total timeout from sendInner and "REQ_STOP" after
         * every response or error. The default is DefProgressCb as it stands when this object is
         * built, so a later change to DefProgressCb does not reach existing instances.
         */
        internal val progressCb = progressCb
        /**
         * When no error listener is given, the success listener is reused if it also implements
         * ErrorListener; a Volley RequestFuture does, so a future from useSync gets failures as
         * well as results.
         */
        @JvmField
        var rel: ErrorListener? = el ?: (rl as? ErrorListener)
        /**
         * Holds the logged request body text, already cut to ShowBodyLen, so handleError can print
         * what was sent alongside the server's reply.
         */
        internal var inputBody = "" //request的body內容(只有開啟LOG_TYPE_BODY時才會更新)

        companion object {
            /**
             * These are the codes handleError returns when no HTTP status applies; handleError and
             * the fake-data branch of sendInner write the same values as literals, so all three
             * places must agree.
             */
            const val ERR_UNKNOWN = "000"
            const val ERR_PARSE = "001"
            const val ERR_SSL = "997"
            const val ERR_UNKNOWN_HOST = "998"
            const val ERR_TIMEOUT = "999"
            /**
             * Progress messages for progressCb; the start message carries the total timeout
             * appended, for example "REQ_START20000".
             */
            const val REQ_START = "REQ_START"
            const val REQ_STOP = "REQ_STOP"
            const val SHOW_NOTHING = 0
            const val SHOW_ERR = 1
            const val SHOW_PROGRESS = 2
            const val SHOW_ALL = 3

            // 預設的進度 callback
            @JvmField
            var DefProgressCb: ((String) -> Unit)? = null

            /**
             * Builds a response handler whose listener is a fresh RequestFuture. Because rel falls
             * back to that listener, the future also receives errors, and GsonRequest picks it up
             * as syncFuture so getSyncResult can block on it.
             */
            @Suppress("UNCHECKED_CAST")
            @JvmStatic
            @JvmOverloads
            fun <E> useSync(logTag: String? = null): ApiResponse<E>
                    = ApiResponse(logTag, RequestFuture.newFuture<E>() as Listener<E>)
        }

        /**
         * Starts from the HTTP status code, or "000" when there is no network response, then
         * overrides it by error class: timeout gives "999", parse failure "001", and a
         * NoConnectionError caused by an SSL handshake failure or an unknown host gives "997" or
         * "998". A NoConnectionError with any other cause keeps "000". onErrorResponse uses it for
         * logging only; subclasses can override it to act on the code.
         */
        open fun handleError(ve: VolleyError): String {
            var code = ve.networkResponse?.statusCode?.toString() ?: "000"
            val body = ve.networkResponse?.data?.toString(Charsets.UTF_8) ?: "(null)"
            if (ve is TimeoutError) {
                // 連線 timeout
                code = "999"
            } else if (ve is ParseError) {
                code = "001"
            } else if (ve is NoConnectionError) {
                if (ve.cause is SSLHandshakeException) {
                    // 憑證檢查失敗
                    code = "997"
                } else if (ve.cause is UnknownHostException) {
                    // 無法解析主機
                    code = "998"
                }
            }
            // Logs the server's error body next to the request body captured by getBody, so a
            // single log line shows both sides of a failed call.
            ILog.w(logTag, "API error, c=$code, b=$body, ib=$inputBody, e=$ve", ve, 3)
            return code
        }

        /**
         * Called by GsonRequest.parseNetworkResponse on Volley's worker thread before the body is
         * parsed, even when parsing then fails; override to keep response headers.
         */
        open fun handleHeader(headers: Map<String, String>?) {
        }

        /**
         * Hook run before delivery; returning null stops the listener call in onResponse unless
         * callBackNull is set or the listener is a RequestFuture.
         */
        open fun handleResult(result: T?): T? {
            return result
        }

        /**
         * Example: with showUiType SHOW_ERR (1), asking for SHOW_PROGRESS (2) gives 1 and 2 = 0,
         * so false; with SHOW_ALL (3) both checks are true.
         */
        fun isShowingUi(type: Int): Boolean = (type and showUiType) != 0

        /**
         * Called by parseResponse after the raw text is logged and before Gson runs, so an
         * override can rewrite the text that gets parsed.
         */
        open fun preProcessResponse(response: String): String {
            return response
        }

        /**
         * Order is fixed: log and code mapping, then the error listener, then, only with
         * callBackNull, a null result to the success listener. Exceptions thrown by those
         * listeners are logged and swallowed unless logEnabled is set, in which case they are
         * rethrown after the finally block runs.
         */
        override fun onErrorResponse(error: VolleyError) {
            try {
                handleError(error)
                rel?.onErrorResponse(error)
                if (callBackNull) {
                    rl?.onResponse(null)
                }
            } catch (e: Exception) {
                ILog.w(logTag, "[onErrorResponse] $e", e)
                if (logEnabled) {
                    throw e
                }
            } finally {
                // REQ_STOP goes out whether or not sendInner sent REQ_START (that depends on
                // SHOW_PROGRESS), so the progress callback must accept a stop without a matching
                // start.
                progressCb?.invoke("REQ_STOP")
            }
        }

        /**
         * The listener is called for non-null results, for any result when callBackNull is set,
         * and always when it is a RequestFuture, so a blocked getSyncResult is released by a null
         * result instead of waiting out its timeout.
         */
        override fun onResponse(response: T?) {
            try {
                val r = handleResult(response)
                if (callBackNull || r != null || rl is RequestFuture<*>) {
                    rl?.onResponse(r)
                }
            } catch (e: Exception) {
                ILog.w(logTag, "[onResponse] $e", e)
                if (logEnabled) {
                    throw e
                }
            } finally {
                progressCb?.invoke("REQ_STOP")
            }
        }
    }

    /**
     * 檔案下載設定
     */
    class DownloadFileConfig {
        /**
         * Null or empty keeps the connection's default method; any other value requires an
         * HttpURLConnection.
         */
        var mHttpMethod: String? = null
        /**
         * Written to the connection only when not empty.
         */
        var mBody: String? = null
        /**
         * Each entry is set as a request property before connecting.
         */
        var mHeaders = hashMapOf<String, String>()
        /**
         * Applied only when the opened connection is HTTPS.
         */
        var mSSF: SSLSocketFactory? = null
        /**
         * Used as both connect and read timeout; the value of GsonRequest.TimeoutMs is read when
         * this config object is created.
         */
        var mTimeout: Int = GsonRequest.TimeoutMs //連線timeout
        /**
         * A progress callback fires each time the bytes read since the last callback exceed this,
         * which is 102400 bytes here.
         */
        var mCallbackInterval = 100 * 1024 // 進度通知間隔
        /**
         * Controls whether simpleDownloadFileWithProgress shows its cancel button.
         */
        var mShowCancelBtn = true
        /**
         * Checked after every chunk written in downloadFileWithProgress; the cancel button sets it
         * from the UI thread while the download thread reads it, and nothing resets it.
         */
        var mIsCanceled = false //可以直接設true停止下載作業
    }

    /**
     *  下載並存成檔案, 完成時以檔案大小通知 callback, 錯誤時為 -1
     */
    @Suppress("MemberVisibilityCanBePrivate")
    class DownloadFileRequest @JvmOverloads constructor (
        url: String
        , private var dstFile: File         //目標檔案
        , private val progressCb: ((Int) -> Unit)?  //下載結果 callback
        , method: Int = Request.Method.POST // 預設用POST
        , ar: ApiResponse<ByteArray> = ApiResponse("DownloadFile")
        , replaceFile: Boolean = true       //是否取代現有檔案: 是則取代, 否則另取新檔名
    ) : GsonRequest<ByteArray>(
        url, object:TypeToken<ByteArray>(){}.type, ar, method
    ) {
        // Log tag derived from the class's simple name.
        companion object {
            private val TAG = DownloadFileRequest::class.java.simpleName
        }

        // With replaceFile false and the target present, a free name is picked now, for example
        // report.pdf becomes report-1.pdf; the file itself is created only when the response
        // arrives.
        init {
            if (!replaceFile && dstFile.exists()) {
                dstFile = getNewFileForExisting(dstFile)
            }
        }

        // super routes the error to ApiResponse (code mapping, listeners, REQ_STOP) before the
        // download callback gets -1.
        override fun deliverError(error: VolleyError) {
            super.deliverError(error)
            progressCb?.invoke(-1) //錯誤時傳-1
        }

        // Replaces GsonRequest's parsing, so handleHeader and preProcessResponse are not called
        // and no Gson runs. The whole body, already in memory, is written over dstFile on Volley's
        // worker thread; any IO failure becomes a ParseError, which handleError reports as "001".
        // With null data nothing is written and the success carries null.
        override fun parseNetworkResponse(response: NetworkResponse): Response<ByteArray> {
            val bi = response.data
            if (bi != null) {
                try {
                    if (!dstFile.exists()) {
                        dstFile.createNewFile()
                    }
                    bi.inputStream().use { ins ->
                        dstFile.outputStream().buffered().use { outs ->
                            ins.copyTo(outs) // copy to output
                        }
                    }
                } catch (e: Exception) {
                    ILog.w(TAG, "[parseNetworkResponse] $e", e)
                    return Response.error(ParseError(e))
                }
            }
            return Response.success(
                response.data,
                HttpHeaderParser.parseCacheHeaders(response)
            )
        }

        // After ApiResponse has handled the bytes, the callback gets the body size, for example
        // 2048 for a 2048-byte file, 0 for an empty body and -1 when the result is null.
        override fun deliverResponse(response: ByteArray?) {
            super.deliverResponse(response)
            progressCb?.invoke(response?.size ?: -1)
        }
    }

    /**
     * data class for Multipart content
     * @property file File to send
     * @property contentType Content-Type
     * @property formName Name ( for field name)
     */
    data class MultiPartFileInfo(
        val file: File
        , val contentType: String
        , val formName: String
    )

    /**
     * Used by downloadFileWithProgress. During a download totalSize is -1 when the server sends no
     * Content-Length; the last call has equal values on success and -1 for both on failure or
     * cancel.
     */
    fun interface DownloadProgressCallback {
        /**
         * 回傳目前下載進度
         * @param curSize 目前為止讀取的數量
         * @param totalSize 總大小
         */
        fun onProgress(curSize: Int, totalSize: Int)
    }

    /**
     * 延伸 Volley 的 Request. 預設 Request Body 使用 UTF-8.
     * Response 預設為 UTF-8, 可由 Content-Type 中的 charset 指定, 或呼叫 [setCharSet]
     */
    open class GsonRequest<T> @JvmOverloads constructor(
        url: String
        , private val responseType: Type    //預期 Response 型別
        , private val apiResponse: ApiResponse<T>
        , method: Int = Request.Method.POST //預設用 POST
    ) : Request<T>(
        method                          //HTTP methods
        , url                           //Target URL
        , apiResponse       //Response listener and error listener
    ) {

        /**
         * Blocking form: the handler comes from useSync, so the result is read with getSyncResult
         * after sending.
         */
        @JvmOverloads
        constructor(url: String, type: Type, logTag: String? = null, method: Int = Request.Method.POST)
                : this(url, type, ApiResponse.useSync(logTag), method)

        /**
         * Builds the ApiResponse from separate listener pieces. progressCb defaults to null here,
         * so DefProgressCb is not used unless passed in explicitly.
         */
        @JvmOverloads
        constructor(url: String, type: Type, l: Listener<T>?, logTag: String? = null
                    , progressCb: ((String) -> Unit)? = null, method: Int = Request.Method.POST
                    , el: ErrorListener? = null, callBackNull: Boolean = false
                    , showUiType: Int = ApiResponse.SHOW_ALL)
                : this(url, type, ApiResponse(logTag, l, el, callBackNull, showUiType, progressCb), method)

        /**
         * Logging 類型設定
         */
        companion object {
            // Copied once from WebApiHelper.logEnabled when this companion is first loaded; it
            // sets the default timeout and each request's default logType.
            private val debugEnabled = logEnabled
            // Log flags are bits meant to be combined with or; for example LOG_TYPE_URL or
            // LOG_TYPE_BODY is 0x05, and LOG_TYPE_ALL (0x0F) covers all four.
            const val LOG_TYPE_NONE = 0x00  //不指定
            const val LOG_TYPE_URL = 0x01
            const val LOG_TYPE_HEADER = 0x02
            const val LOG_TYPE_BODY = 0x04
            const val LOG_TYPE_RESPONSE = 0x08
            const val LOG_TYPE_ALL = 0x0F   //全部顯示

            // 預設 timeout時間, Debug 紀錄開啟時 10s, 否則 20s
            @JvmField
            var TimeoutMs = if (debugEnabled) 10000 else 20000

            // Debug 時在 api raw body 及 response 內容顯示長度(預設3000)
            @JvmField
            var ShowBodyLen = 3000
        }

        //Post 內容輸入Map
        private var postParams: MutableMap<String, String>? = null

        //Headers 內容輸入Map
        private var headers: MutableMap<String, String>? = null

        //Request
        private var body: ByteArray? = null

        //Fake Data
        private var useFakeData = false
        /**
         * Text fed to parseNetworkResponse when fake data is enabled; it becomes the body of the
         * synthetic response.
         */
        private var fakeBody: String? = null
        /**
         * Chooses the branch in sendInner: 401/403, 4xx, 5xx and 997–999 produce errors, any other
         * value is parsed as a success.
         */
        private var fakeStatusCode = 0

        /**
         * Used to decode the body for logging, to label the JSON Content-Type set by setBody and
         * as the params encoding for Volley's form body; setBody(String) itself always encodes as
         * UTF-8.
         */
        private var requestCharset: Charset = charset("utf-8")
        /**
         * Fallback used only when the response Content-Type has no charset parameter.
         */
        private var responseCharset: Charset = charset("utf-8")
        /**
         * Null falls back to Volley's default body content type.
         */
        private var contentType: String? = null

        /**
         * Debug logging shows everything by default; otherwise nothing is logged until setLogType
         * is called.
         */
        private var logType = if (debugEnabled) LOG_TYPE_ALL else LOG_TYPE_NONE
        /**
         * Same tag as the ApiResponse, so request and response logs line up.
         */
        private val logTag = apiResponse.logTag
        /**
         * Set only when the handler's listener is a RequestFuture (useSync); sendSpd installs one
         * later if this is still null.
         */
        @Suppress("UNCHECKED_CAST")
        private var syncFuture: RequestFuture<T>? = apiResponse.rl as? RequestFuture<T>

        /**
         * 依宣告的型別解析 response (String 不做 Gson 解析, 直接回傳)
         */
        @Suppress("UNCHECKED_CAST")
        fun parseResponse(response: String): T {
            // Logging happens before preprocessing, so the log shows the text exactly as received,
            // marked "[Fake] " when it came from setFakeData.
            if ((logType and LOG_TYPE_RESPONSE) != 0) {
                ILog.showLongLog(logTag
                    , "${if (useFakeData) "[Fake] " else ""}response=$response")
            }
            // The override hook sees the text before Gson.
            val r = apiResponse.preProcessResponse(response)
            // A declared String type skips Gson and returns the text itself; any Gson exception
            // propagates to parseNetworkResponse, which turns it into a ParseError.
            return if (responseType != String::class.java) {
                Gson().fromJson(r, responseType)
            } else r as T
        }

        /**
         * 執行 Request, 加入 helper 的 Queue 或使用 Fake Data 直接回應
         */
        fun sendInner(helper: WebApiHelper, timeoutMs: Int, policy: IRetryPolicy?): GsonRequest<T> {
            //補齊如果沒指定用的 RetryPolicy
            val irp = policy ?: IRetryPolicy(timeoutMs, 0)

            // Logs the URL together with the timeout, the retry policy's description and the
            // progress callback.
            if ((logType and LOG_TYPE_URL) != 0) {
                ILog.i(logTag
                    , "[GsonRequest] url=$url, TO=$timeoutMs, irp=$irp, pcb=${apiResponse.progressCb}")
            }

            // The start message includes the whole retry budget; with IRetryPolicy(20000, 0) the
            // callback receives "REQ_START20000".
            if (apiResponse.isShowingUi(ApiResponse.SHOW_PROGRESS)) {
                //加上Retry時間的最大timeout作為Request timeout
                apiResponse.progressCb?.invoke("REQ_START" + irp.totalTimeoutMs)
            }

            // Fake data bypasses the queue entirely, so no retry policy, timeout or network check
            // applies.
            if (useFakeData) {
                // 直接產生 fake NetworkResponse
                ILog.i(logTag, "[useFakeData] s=$fakeStatusCode")

                // 強制產生 headers及body 內容(顯示LOG)
                try { getHeaders() } catch (e: Exception) {
                    ILog.w(logTag, "[sendInner] fake")
                }
                getBody()

                // 401 and 403 are checked before the 4xx range, so they become AuthFailureError
                // rather than ClientError. Example: status 404 with a body becomes a ClientError
                // whose status handleError reports as "404", and status 999 becomes a TimeoutError
                // reported as "999".
                val s = fakeStatusCode
                val nr = NetworkResponse(s, fakeBody?.toByteArray(), false, 0, null)
                val r: Response<T> = when {
                    s == 401 || s == 403 -> Response.error(AuthFailureError(nr))
                    s in 400 until 500 -> Response.error(ClientError(nr))
                    s in 500 until 600 -> Response.error(ServerError(nr))
                    s == "997".toInt() -> Response.error(NoConnectionError(SSLHandshakeException("Fake SSL error")))
                    s == "998".toInt() -> Response.error(NoConnectionError(UnknownHostException("Fake UnknownHost error")))
                    s == "999".toInt() -> Response.error(TimeoutError())
                    else -> parseNetworkResponse(nr)
                }
                // 在主執行緒送出結果
                CoroutineScope(Dispatchers.Main).launch {
                    if (r.isSuccess) {
                        deliverResponse(r.result)
                    } else {
                        deliverError(r.error)
                    }
                }
            } else {
                // Real requests get the retry policy and are processed by the helper's queue.
                helper.addToRequestQueue(this, irp)
            }
            // Returning the request lets a caller chain getSyncResult right after sending.
            return this
        }

        /**
         * Made public so the fake-data path can deliver directly; all deliveries go through the
         * ApiResponse.
         */
        public override fun deliverResponse(response: T?) {
            apiResponse.onResponse(response)
        }

        /**
         * A body from setBody takes precedence; otherwise Volley's default builds the body from
         * getParams. The logged text is cut to ShowBodyLen characters, so a 5000-character body
         * logs only the first 3000, and "(set)" marks a body from setBody.
         */
        override fun getBody(): ByteArray? {
            var b: ByteArray? = body
            if (b == null) {
                b = super.getBody()
            }
            if (logType and LOG_TYPE_BODY != 0) {
                val bs = if (b != null) {
                    val bt = String(b, requestCharset)
                    bt.substring(0, bt.length.coerceAtMost(ShowBodyLen))
                } else "null"
                ILog.showLongLog(logTag, "body=${if (body == null) "" else "(set)"}$bs")

                // 更新 inputBody to ApiResponse, 錯誤時可補上 request 資訊
                apiResponse.inputBody = bs
            }

            return b
        }

        /**
         * An explicit content type, even an empty one, wins over Volley's default.
         */
        override fun getBodyContentType(): String {
            return contentType ?: super.getBodyContentType()
        }

        /**
         * Uses the map given to setHeaders, not a copy, so checkMapValue's null-to-empty
         * replacement changes the caller's map too.
         */
        @Throws(AuthFailureError::class)
        override fun getHeaders(): MutableMap<String, String> {
            val h = headers ?: super.getHeaders()
            val showLog = logType and LOG_TYPE_HEADER != 0

            if (showLog) {
                ILog.d(logTag, "Headers${if (h.isEmpty()) " empty" else "="}")
            }
            checkMapValue(h, showLog = showLog, logTag = logTag)
            return h
        }

        /**
         * Reached by Volley's default getBody only when no explicit body was set; the map from
         * setPostParams is checked in place like the headers.
         */
        @Throws(AuthFailureError::class)
        public override fun getParams(): MutableMap<String, String>? {
            val p = postParams ?: super.getParams()

            val showLog = logType and LOG_TYPE_BODY != 0
            if (showLog) {
                ILog.d(logTag, "PostParams${if (p != null && p.isNotEmpty()) "=" else " empty"}")
            }
            checkMapValue(p, showLog = showLog, logTag = logTag)

            return p
        }

        /**
         * The display name of the request charset, for example "UTF-8", is what Volley uses to
         * encode form params.
         */
        public override fun getParamsEncoding(): String {
            return requestCharset.displayName()
        }

        /**
         * 取得同步的結果, ApiResponse 需為 useSync 建立
         * @param timeoutMs 等待回應的時間(預設[TimeoutMs])，<=0則一直等直到有結果(不要使用, UI畫面會被卡住)
         * @param throwError 是否在 timeout 或 error 拋出例外
         */
        @JvmOverloads
        @Throws(Exception::class)
        fun getSyncResult(timeoutMs: Int = TimeoutMs, throwError: Boolean = false): T? {
            // Blocks the calling thread. A timeoutMs of zero or less waits without limit.
            // Timeouts, interruptions and Volley errors (wrapped by the future) are logged and,
            // unless throwError is set, turned into a null result, so null can mean failure,
            // timeout or a null response.
            val g = syncFuture
            var r: T? = null

            if (g == null) {
                ILog.w(logTag, "[getSyncResult] Not set as sync!")
            } else {
                try {
                    r = if (timeoutMs <= 0) {
                        g.get()
                    } else {
                        g.get(timeoutMs.toLong(), TimeUnit.MILLISECONDS)
                    }
                } catch (e: Exception) {
                    ILog.w(logTag, "[getSyncResult] TO=$timeoutMs, $e", e)
                    if (throwError) {
                        throw e
                    }
                }
            }
            return r
        }

        /**
         * 取得同步的結果, 使用預設的 timeout 時間, 不會丟出Exception
         */
        fun getSyncResultNoException(): T? {
            var r: T? = null
            try {
                r = getSyncResult()
            } catch (e: Exception) {
                ILog.w(logTag, "[getSyncResultNoException] $e", e)
            }
            return r
        }

        /**
         * handleHeader runs first, so headers reach the handler even when the body fails to parse.
         * The charset comes from the response Content-Type when present, for example "text/plain;
         * charset=big5" is decoded as Big5; any exception here, including an unknown charset or a
         * Gson error, becomes a ParseError.
         */
        public override fun parseNetworkResponse(response: NetworkResponse): Response<T> {
            return try {
                //強制呼叫 ApiResponse.handleHeader, 這樣外部還可以再取到 headers
                apiResponse.handleHeader(response.headers)

                //依 header 中的 charset 解析, 沒有則使用 responseCharset
                val parsed = HttpHeaderParser.parseCharset(response.headers, responseCharset.name())
                val json = String(response.data, Charset.forName(parsed))
                Response.success(parseResponse(json), HttpHeaderParser.parseCacheHeaders(response))
            } catch (e: Exception) {
                Response.error(ParseError(e))
            }
        }

        /**
         * 送出Request(不會等待結果), 使用預設的 TimeoutMs
         * @return GsonRequest
         */
        @JvmOverloads
        fun send(context: Context? = null, timeoutMs: Int = TimeoutMs, policy: IRetryPolicy? = null
                , checkNetwork: Boolean = sDefCheckNetwork): GsonRequest<T> {
            // No uri and no certIds means a null host and null certIds, so the helper uses
            // Volley's default stack; a null context works only while a matching helper is already
            // cached.
            return sendInner(getInstance(context, checkNetwork = checkNetwork), timeoutMs, policy)
        }

        /**
         * 送出Request(不會等待結果), 使用空的憑證清單(TLSv1.2 及系統預設的憑證檢查)
         * @return GsonRequest
         */
        @JvmOverloads
        fun sendAC(c: Context, timeoutMs: Int = TimeoutMs, irp: IRetryPolicy? = null
                   , checkNetwork: Boolean = sDefCheckNetwork): GsonRequest<T> {
            // An empty certIds list gives a TLSv1.2 factory with the system trust checks, applied
            // only to connections to this request's host.
            return sendInner(getInstance(c, url, emptyList(), checkNetwork)
                , timeoutMs, irp)
        }

        /**
         * 送出Request(不會等待結果), 使用預設的憑證檢查
         * @return GsonRequest
         */
        @JvmOverloads
        fun sendDC(c: Context, timeoutMs: Int = TimeoutMs, irp: IRetryPolicy? = null
                   , checkNetwork: Boolean = sDefCheckNetwork): GsonRequest<T> {
            // Same helper as send, but a context must be passed, so a new helper can always be
            // built.
            return sendInner(getInstance(c, checkNetwork = checkNetwork), timeoutMs, irp)
        }

        /**
         * 送出Request(不會等待結果), 使用指定的證書 certIds
         * @return GsonRequest
         */
        @JvmOverloads
        fun sendSC(context: Context?,  certIds: List<Int>?, timeoutMs: Int = TimeoutMs
                , irp: IRetryPolicy? = null, checkNetwork: Boolean = sDefCheckNetwork
                ): GsonRequest<T> {
            // The URL is passed so the pinning factory built for certIds applies only to this
            // request's host.
            return sendInner(getInstance(context, url, certIds, checkNetwork), timeoutMs, irp)
        }

        /**
         * suspend function, 送出 request 並等待結果
         * @param c 可以帶入 activity
         * @param timeoutMs 連線時間
         * @param certIds 證書清單
         * @param checkNetwork Check if network is available
         * @param irp RetryPolicy
         * @param selfTimeoutMs Timeout for this suspend function
         * @param throwError Throw error if timeout or other error occurs
         * @return response result
         */
        @JvmOverloads
        @Throws(Exception::class)
        suspend fun sendSpd(c: Context? = null, timeoutMs: Int = TimeoutMs, certIds: List<Int>? = null
                , checkNetwork: Boolean = sDefCheckNetwork, irp: IRetryPolicy = IRetryPolicy(timeoutMs)
                , selfTimeoutMs: Int = irp.totalTimeoutMs + 500
                , throwError: Boolean = false
        ) : T? {
            // A request built with a normal listener gets a new future as both success and error
            // listener here, so the listener given at construction is no longer called. The wait
            // is meant to outlast the queue's own timeouts: with one retry and multiplier 0, a
            // 20000 ms timeout gives totalTimeoutMs 40000 and a default wait of 40500.
            if (syncFuture == null) syncFuture = RequestFuture.newFuture<T>().also { apiResponse.rl = it; apiResponse.rel = it }
            return withContext(Dispatchers.IO) {
                (if (certIds == null) {
                    send(c, timeoutMs, irp, checkNetwork)
                } else {
                    sendSC(c, certIds, timeoutMs, irp, checkNetwork)
                }).getSyncResult(selfTimeoutMs, throwError)
            }
        }

        /**
         * 設定送出的 Body(byte array content)
         * @param requestBody Request body(byte array without encoding check)
         * @param isJson 是否設定 Content-Type 為 application/json
         * @return this GsonRequest object
         */
        @JvmOverloads
        fun setBody(requestBody: ByteArray, isJson: Boolean = true): GsonRequest<T> {
            // With isJson the Content-Type becomes, for example, "application/json;
            // charset=UTF-8"; with isJson false a content type set earlier is left untouched.
            body = requestBody
            if (isJson) this.contentType = "application/json; charset=${requestCharset.displayName()}"
            return this
        }

        /**
         * 設定送出的 Body(UTF-8) 及 ContentType
         * @param requestBody Request body
         * @return this GsonRequest object
         */
        @JvmOverloads
        fun setBody(requestBody: String, isJson: Boolean = true): GsonRequest<T> {
            // toByteArray() always encodes as UTF-8, whatever setCharSet chose.
            return setBody(requestBody.toByteArray(), isJson)
        }

        /**
         * 設定編碼的 charSet名稱(case insensitive)
         * @param reqCharSetName Request charSet name
         * @param resCharSetName Response charSet name
         * @return this GsonRequest object
         */
        fun setCharSet(reqCharSetName: String, resCharSetName: String): GsonRequest<T> {
            // charset() throws for an unknown name; both charsets are replaced together.
            requestCharset = charset(reqCharSetName)
            responseCharset = charset(resCharSetName)
            return this
        }

        /**
         * 設定送出Request Header的 ContentType欄位值
         * @param contentType Request content type
         * @return this GsonRequest object
         */
        fun setContentType(contentType: String): GsonRequest<T> {
            // An empty string is still stored and, being non-null, is sent as the body content
            // type instead of Volley's default.
            this.contentType = contentType
            if (contentType.isEmpty()) {
                ILog.w(logTag, "[setContentType] empty")
            }
            return this
        }

        /**
         * 設定 FakeData內容 及 開關
         * @param responseStr Response body string
         * @param enabled 是否使用 Fake Data
         * @param statusCode 假的 statusCode
         * @return this GsonRequest object
         */
        @JvmOverloads
        fun setFakeData(responseStr: String?, enabled: Boolean, statusCode: Int = 200)
                : GsonRequest<T> {
            // The values are kept even when disabled, so switching enabled on later reuses them.
            fakeBody = responseStr
            useFakeData = enabled
            this.fakeStatusCode = statusCode
            return this
        }

        /**
         * 設定使用form multipart 時的ContentType+boundary
         * @return this GsonRequest object
         */
        fun setFormMultipartContentType(): GsonRequest<T> {
            // The boundary matches genFormMultiPartBody and genContentType("2"). Since setBody
            // with isJson true overwrites the content type, pass the multipart body with isJson
            // false or call this after setBody.
            this.contentType = "multipart/form-data; boundary=lite.api.WebApiHelper"
            return this
        }

        /**
         * 設定所有 RequestHeaders
         * @param headers Request headers
         * @return this GsonRequest object
         */
        fun setHeaders(headers: MutableMap<String, String>?): GsonRequest<T> {
            // Replaces all headers; null returns to Volley's default headers.
            this.headers = headers
            return this
        }

        /**
         * 設定顯示目前 Request 的紀錄狀況
         * @param type LOG_TYPE_NONE, LOG_TYPE_URL, LOG_TYPE_HEADER, LOG_TYPE_BODY, LOG_TYPE_RESPONSE, LOG_TYPE_ALL
         * @return this GsonRequest object
         */
        fun setLogType(type: Int): GsonRequest<T> {
            // Takes any combination of the LOG_TYPE bits; it affects logging only, not what is
            // sent.
            logType = type
            return this
        }

        /**
         * 設定送出Request的 params
         * @param params 以 application/x-www-form-urlencoded 模式時, 才有用
         * @return this GsonRequest object
         */
        fun setPostParams(params: MutableMap<String, String>?): GsonRequest<T> {
            // Ignored on the wire when setBody has supplied a body, because getBody then never
            // asks Volley to build one from these params.
            postParams = params
            return this
        }
    }   //End GsonRequest

    /**
     * 可取得含所有重試的總 timeout 時間的 RetryPolicy
     */
    class IRetryPolicy(
        initialTimeoutMs: Int = GsonRequest.TimeoutMs,
        maxNumRetries: Int = DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
        backoffMultiplier: Float = 0f
    ) : DefaultRetryPolicy(initialTimeoutMs ,maxNumRetries, backoffMultiplier) {

        /**
         * Each step first grows the timeout by the multiplier and then adds it, over the first try
         * plus every retry. Example: 10000 ms, two retries, multiplier 1.0 gives 20000 + 40000 +
         * 80000 = 140000; with multiplier 0 and one retry, 20000 gives 40000. A negative retry
         * count gives 0.
         */
        @JvmField
        val totalTimeoutMs = when {
            maxNumRetries >= 0 -> {
                var t = initialTimeoutMs
                var sum = 0
                for (i in 0..maxNumRetries) {
                    t += (t * backoffMultiplier).toInt()
                    sum += t
                }
                sum
            }
            else -> 0
        }

        /**
         * Built once from the constructor values and returned by toString, which sendInner logs.
         */
        private val description = "IRetryPolicy { it=$initialTimeoutMs, mr=$maxNumRetries, bm=$backoffMultiplier"+", tt=$totalTimeoutMs }"

        override fun toString(): String {
            return description
        }

    }

    /**
     * Built in init with a stack chosen from the helper's host and certIds.
     */
    private val requestQueue: RequestQueue
    // Requests queued and not yet finished; once getInstance has replaced this helper, its queue
    // stops when this reaches 0
    private var pendingCount = 0

    init {
        ILog.i(LOG_TAG, "[WebApiHelper] host=$host, certIds=$certIds, this=$this")

        requestQueue = Volley.newRequestQueue(context.applicationContext, getHurlStack(context, host, certIds))
        requestQueue.addRequestEventListener { _, event ->
            synchronized(Companion) {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    pendingCount++
                } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && --pendingCount == 0
                    && cachedInstance !== this) {
                    requestQueue.stop()
                }
            }
        }
    }

    /**
     * Adds the specified request to the global queue with the given timeout.
     *
     */
    @JvmOverloads
    fun <T> addToRequestQueue(req: Request<T>, timeoutMs: Int, shouldCache: Boolean = false) {
        // Uses the default retry count and a backoff multiplier of 0.
        addToRequestQueue(req, IRetryPolicy(timeoutMs), shouldCache)
    }

    /**
     * Adds the specified request to the global queue with the given retry policy.
     *
     */
    @JvmOverloads
    fun <T> addToRequestQueue(req: Request<T>, policy: RetryPolicy, shouldCache: Boolean = false) {
        // set retry policy
        req.retryPolicy = policy
        // Caching is off by default, so each call goes to the server rather than Volley's cache.
        req.setShouldCache(shouldCache)
        requestQueue.add(req)
    }

    @Suppress("unused")
    companion object {
        /**
         * Tag for the helper's own logs, separate from the per-request API tags.
         */
        private const val LOG_TAG = "WebApiHelper"
        /**
         * Read once when the class loads; it sets GsonRequest's debug defaults and makes
         * ApiResponse rethrow listener exceptions.
         */
        private val logEnabled: Boolean = ILog.isLoggable(Log.DEBUG)

        //暫存之前建立的查詢
        private var cachedInstance: WebApiHelper? = null
        private var cachedHost: String? = null
        private var cachedCertIds: List<Int>? = null

        /**
         * Default for every send method's checkNetwork argument.
         */
        @JvmField
        var sDefCheckNetwork = true

        /**
         * 確認是否有網路 (最簡單的狀態確認)
         * @param c Context
         * @return 是否有網路
         */
        @JvmStatic
        fun checkNetwork(c: Context): Boolean {
            // On M and later this is true when the active network has the INTERNET capability;
            // before that it uses isConnected of the active network info and logs why it failed.
            // No ConnectivityManager or no active network gives false.
            val cm = c.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            var result = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                result = cm?.getNetworkCapabilities(cm.activeNetwork)
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
            } else {
                //for API level 23 below
                val n = cm?.activeNetworkInfo
                if (n != null) {
                    result = n.isConnected
                }
                if (!result) {
                    ILog.i(LOG_TAG, "[checkNetwork] "+if (n == null) {
                            "(null)"
                        } else {
                            "${n.typeName}:${n.isConnected}"
                        })
                }
            }
            return result
        }

        /**
         * 預設共用同一個 WebApiHelper (及其 HurlStack)
         * host 或 certIds 不同時會重新建立
         * @param uri 參考用url, 用來判斷 host
         * @param certIds 設定 SSLSocketFactory 用到憑證清單
         */
        @JvmStatic
        @JvmOverloads
        @Synchronized
        fun getInstance(context: Context?, uri: String? = null, certIds: List<Int>? = null
                        , checkNetwork: Boolean = sDefCheckNetwork): WebApiHelper {
            // The check only shows a toast and only for an Activity context; the helper is
            // returned either way. runOnUiThread is used because sendSpd calls this from an IO
            // thread.
            if (checkNetwork && context is Activity && !this.checkNetwork(context)) {
                context.runOnUiThread {
                    Toast.makeText(context, context.getString(R.string.err_no_network)
                        , Toast.LENGTH_LONG).show()
                }
            }
            val host = if (!uri.isNullOrEmpty()) {
                if (uri == cachedHost) {
                    cachedHost
                } else {
                    try {
                        URL(uri).host
                    } catch (e: Exception) {
                        ILog.w(LOG_TAG, "[getHost] uri=$uri, e=$e", e)
                        null
                    }
                }
            } else null
            // One instance is cached. Any change in host or certIds replaces it, so alternating
            // between hosts builds a new RequestQueue each time; the replaced one stops now if
            // idle, else when its last request finishes.
            if (cachedHost != host || cachedCertIds != certIds) {
                // A replaced helper that still has requests is left running; its event listener
                // stops it after the last one.
                cachedInstance?.let { if (it.pendingCount == 0) it.requestQueue.stop() }
                cachedInstance = null
            }

            var wh = cachedInstance
            if (wh == null) {
                // A context is needed only when a new helper must be built, so a null context
                // throws only on a cache miss.
                if (context == null) {
                    throw Exception("Invalid null context, h=$host, certIds=$certIds")
                }
                wh = WebApiHelper(context, host, certIds)
                cachedInstance = wh
                cachedHost = host
                cachedCertIds = certIds
            }
            return wh
        }

        /**
         * 取得送給 WebApiHelper 的 HurlStack
         * certIds 為空時使用 TLSv1.2 及系統預設的憑證檢查, 有值時使用指定的憑證, null 時使用預設
         */
        private fun getHurlStack(context: Context, host: String?, certIds: List<Int>?): HurlStack? {
            // certIds null means no custom stack (Volley's default); an empty list means a TLSv1.2
            // context with the system trust managers; a non-empty list uses the factory from
            // PinnedSslFactory.getPinningSocketFactory. A null factory or any exception also
            // returns null.
            try {
                val sslSocketFactory = certIds?.let {
                    if (certIds.isEmpty()) {
                        try {
                            // 使用系統預設的憑證檢查
                            SSLContext.getInstance("TLSv1.2").apply {
                                init(null, null, null)
                            }.socketFactory
                        } catch (e: Exception) {
                            ILog.w(LOG_TAG, "[getDefaultTlsSocketFactory] $e", e)
                            null
                        }
                    } else {
                        // 使用指定的憑證
                        PinnedSslFactory.getPinningSocketFactory(context, certIds)
                    }
                }
                if (sslSocketFactory != null) {
                    return object : HurlStack() {
                        override fun createConnection(url: URL): HttpURLConnection {
                            val connection = super.createConnection(url)
                            // Only HTTPS connections to the helper's host get the factory, and
                            // every HTTPS host when the host is null; other hosts keep the
                            // default.
                            if (connection is HttpsURLConnection && (host == null || url.host == host)) {
                                connection.sslSocketFactory = sslSocketFactory
                            }
                            return connection
                        }
                    }
                }
            } catch (e: Exception) {
                ILog.w(LOG_TAG, "[getHurlStack] $e", e)
            }

            return null
        }

        /**
         * 比對 WebView 目前的憑證與輸入的憑證是否相同
         * @param wv WebView
         * @param ins 憑證內容
         * @return 是否相同
         */
        @JvmStatic
        fun checkWvCert(wv: WebView, ins: InputStream?): Boolean {
            // Parses the given stream as X.509 and compares it with the WebView's current
            // certificate. On Q and later that comes from SslCertificate directly; earlier it is
            // rebuilt from the bytes saved under "x509-certificate". No WebView certificate, an
            // unreadable stream or any parse error gives false.
            return try {
                val cert = CertificateFactory.getInstance("X.509").generateCertificate(ins) as X509Certificate
                val wvCert = wv.certificate?.let { sc ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        sc.x509Certificate
                    } else {
                        SslCertificate.saveState(sc).getByteArray("x509-certificate")?.let { bytes ->
                            try {
                                CertificateFactory.getInstance("X.509")
                                    .generateCertificate(ByteArrayInputStream(bytes)) as X509Certificate
                            } catch (e: Exception) {
                                ILog.w(LOG_TAG, "[checkWvCert] gen wv x509 cert, $e", e)
                                null
                            }
                        }
                    }
                }
                cert == wvCert
            } catch (e: Exception) {
                ILog.w(LOG_TAG, "[checkWvCert] $e", e)
                false
            }
        }

        /**
         * 檢查目前網路狀態, 是否使用流量
         * @return 是否透過行動網路
         */
        @JvmStatic
        fun isMobileNetwork(c: Context): Boolean {
            // On M and later, true when the active network has a cellular transport; earlier, true
            // when the mobile network info reports connected. No ConnectivityManager gives false.
            val cm = c.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                cm?.getNetworkCapabilities(cm.activeNetwork)?.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
            } else {
                //有可能為 null
                val info = @Suppress("DEPRECATION") cm?.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                info?.isConnected ?: false
            }
        }

        /**
         * 檢查 Map 內容, 可顯示 LOG 及將 null 值換成空字串
         */
        @JvmStatic
        @JvmOverloads
        fun checkMapValue(m: MutableMap<String, String>?
                          , replaceNullToEmpty: Boolean = true, showLog: Boolean = false
                          , logTag: String = LOG_TAG, logPrefix: String = "  ") {
            // Keys are copied to a list first, so writing m[key] inside the loop never runs while
            // iterating the map's own key set. Null values can arrive from Java callers despite
            // the non-null type.
            if (m != null && m.isNotEmpty()) {
                for (key in m.keys.toList()) {
                    val value = m[key]
                    if (showLog) {
                        ILog.d(logTag, "${logPrefix}key=$key, value=${value}")
                    }
                    if (replaceNullToEmpty) {
                        if (value == null) {
                            m[key] = ""
                            ILog.i(logTag
                                , "Replace value of key:$key to empty string")
                        }
                    }
                }
            }
        }

        /**
         * Map to query string
         */
        @JvmStatic
        @JvmOverloads
        fun genQueryStr(params: Map<String, String>?, encoding: String = "utf-8"): String {
            // The result starts with "?" unless empty: {a="1", b="x y"} gives "?a=1&b=x+y", since
            // URLEncoder writes a space as "+". Null or empty params give "", and an encoding
            // failure returns what was built so far.
            val s = StringBuilder()
            try {
                if (params?.isNotEmpty() == true) {
                    for (k in params.keys) {
                        val v = params[k] ?: ""
                        s.append(if (s.isEmpty()) "?" else "&")
                        s.append(URLEncoder.encode(k, encoding))
                        s.append("=")
                        s.append(URLEncoder.encode(v, encoding))
                    }
                }
            } catch (e: Exception) {
                ILog.w(LOG_TAG,"[getQueryStr] "+e, e)
            }
            return s.toString()
        }

        /**
         * Map to application/x-www-form-urlencoded body
         */
        @JvmStatic
        @JvmOverloads
        fun genFormUrlencodedBody(params: Map<String, String?>?, encoding: String = "utf-8"): String {
            // Like genQueryStr but without the leading "?", and null values become empty: {a=null,
            // b="2"} gives "a=&b=2".
            val s = StringBuilder()
            if (params != null) {
                try {
                    for ((k, v) in params) {
                        if (s.isNotEmpty()) {
                            s.append('&')
                        }
                        s.append(URLEncoder.encode(k, encoding))
                        s.append('=')
                        s.append(URLEncoder.encode(v ?: "", encoding))
                    }
                } catch (e: Exception) {
                    ILog.w(LOG_TAG, "[genFormUrlencodedBody] $e", e)
                }
            }
            return s.toString()
        }

        /**
         * 透過 Json Parser 將 Obj 轉換成 Map
         *
         */
        @JvmStatic
        @JvmOverloads
        fun genMapByObj(obj: Any?, onlyStringAttr: Boolean = false): MutableMap<String, String> {
            // A String is parsed as JSON text as is; anything else is first serialized by Gson,
            // which leaves out null fields. Numbers and nested objects are stored as their text,
            // for example 1 as "1"; onlyStringAttr keeps only string values. Any failure returns
            // the entries gathered so far.
            val m = mutableMapOf<String, String>()
            try {
                val json = JSONObject(if (obj is String) obj else Gson().toJson(obj))
                for(key in json.keys()){
                    val value = json.get(key)
                    if (onlyStringAttr && value !is String) {
                      continue
                    }
                    m[key] = value.toString()
                }
            } catch (e: Exception) {
                ILog.w(LOG_TAG,"[genMapByObj] $e", e)
            }
            return m
        }

        /**
         * 將物件轉成 Json 字串作為 Request Body
         * @param ignoreNull 是否省略 null值的屬性(default is false)
         * @param escapeHtml 是否將 html標記跳脫(default is false)
         */
        @JvmStatic
        @JvmOverloads
        fun genJsonRequestBody(requestInput: Any?, ignoreNull: Boolean = false, escapeHtml: Boolean = false): String {
            return if (ignoreNull && escapeHtml) {
                Gson().toJson(requestInput)
            } else {
                val gson = with(GsonBuilder()) {
                    if (!ignoreNull) serializeNulls()
                    if (!escapeHtml) disableHtmlEscaping()
                    create()
                }
                gson.toJson(requestInput)
            }
        }

        /**
         * 透過 DownloadFileRequest 下載檔案, 已有檔案時另取新檔名
         */
        @JvmStatic
        fun simpleDownloadFile(c: Context, url: String, dstFile: File, cb: ((Int) -> Unit)?) {
            // Uses GET and the default helper; an existing file is kept and the download goes to a
            // new name. The callback gets the byte count, or -1 on error.
            DownloadFileRequest(url, dstFile, cb, Request.Method.GET, replaceFile = false).send(c)
        }

        /**
         * Shows the dialog from DialogUtil.getAd2b and then replaces its positive button's click
         * handler, so pressing it starts the downloads instead of closing the dialog.
         */
        @JvmStatic
        fun showConfirmDownloadAd(act: Activity, msg: String, urls: List<String>
                                  , dstFiles: List<File>, dfc: DownloadFileConfig = DownloadFileConfig()
                                  , cb:((Int) -> Unit)? = null) {
            val ad = DialogUtil.getAd2b(act, msg, null, null, null, false) as AlertDialog
            ad.show()

            // 按下確定後將 AlertDialog 內容換成下載進度
            ad.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
                // The callback from simpleDownloadFileWithProgress runs on its download thread;
                // the caller's callback gets the result before the dialog is dismissed.
                ad.setContentView(simpleDownloadFileWithProgress(act, urls, dstFiles, dfc) { count ->
                    cb?.invoke(count)
                    ad.dismiss()
                })
            }
        }

        /**
         * 顯示可取消的下載進度
         *
         */
        @JvmStatic
        @JvmOverloads
        fun simpleDownloadFileWithProgress(act: Activity, urls: List<String>?, dstFiles: List<File>?
                    , dfc: DownloadFileConfig = DownloadFileConfig(), cb: ((Int) -> Unit)?)
                    : View {
            // Both lists must be non-empty and of equal size, since files are matched to URLs by
            // index.
            if (urls.isNullOrEmpty() || dstFiles.isNullOrEmpty()) {
                ILog.w(LOG_TAG, "List is null or empty!")
                throw Exception("List is null or empty!")
            } else  if (urls.size != dstFiles.size) {
                ILog.w(LOG_TAG, "List size not match!")
                throw Exception("List size not match!")
            }

            // 初始化/取 view 相關 ID
            val dtView = View.inflate(act, R.layout.view_progress, null)
            val prgrsBar: ProgressBar = dtView.requireViewById(R.id.dlv_progress_bar)
            val prgrsTxt: TextView  = dtView.requireViewById(R.id.dlv_progress_text)
            val prgrsBtn: View = dtView.requireViewById(R.id.dlv_progress_btn)

            // 顯示或隱藏取消按鍵
            prgrsBtn.visibility = if (dfc.mShowCancelBtn) View.VISIBLE else View.GONE

            // The flag is shared by every file in dfc, so a cancel also stops each remaining file
            // after its first chunk, each reporting -1.
            fun cancelDownloadClick(view: View) {
                dfc.mIsCanceled = true
            }

            // 取消按鍵事件
            prgrsBtn.setOnClickListener(::cancelDownloadClick)

            // run on new thread
            Thread {
                // Only a single download drives the progress bar and reports its own result;
                // several downloads report just a failure count at the end.
                val isOneFile = urls.size == 1
                // Collects one entry per failed file, because only a download's final callback
                // carries -1; with three files and one failure the callback gets 1.
                val fair = mutableListOf<Int>()

                // 一個一個下載
                urls.forEachIndexed { index, url ->
                    downloadFileWithProgress(url, dstFiles[index], dfc, object : DownloadProgressCallback {
                        override fun onProgress(curSize: Int, totalSize: Int) {
                            if (curSize < 0) {
                                fair.add(curSize)
                            }
                            // Views may be touched only on the UI thread, while these callbacks
                            // run on the download thread.
                            act.runOnUiThread {
                                if (isOneFile) {
                                    prgrsBar.max = totalSize
                                    prgrsBar.progress = curSize
                                    prgrsTxt.text = "$curSize / $totalSize"
                                }
                            }
                            // Passes the single file's result on when it has finished: the byte
                            // count on success (curSize equals totalSize), -1 on failure or
                            // cancel.
                            if (isOneFile && (curSize < 0 || curSize == totalSize)) {
                                cb?.invoke(curSize)
                            }
                        }
                    })
                }
                // do action when all files are downloaded
                if (!isOneFile) {
                    // Runs after every download in order on this thread; 0 means all files
                    // succeeded.
                    cb?.invoke(fair.size)
                }
            }.start()

            return dtView
        }

        /**
         * 送出測試用的 FCM 推播
         */
        @JvmStatic
        @JvmOverloads
        fun testFcm(c: Context, serverKey: String, fcmToken: String, data: MutableMap<String, String>? = null) {
            // Posts to the FCM send endpoint with the server key in the Authorization header and
            // logs the outcome only.
            val tag = "testFcm"
            val url = "https://fcm.googleapis.com/fcm/send"
            val token = fcmToken

            val headers = mutableMapOf<String, String>()
            headers["Authorization"] = "key=$serverKey"
            // The token replaces the placeholder in a fixed test payload whose data holds only
            // title and body.
            var requestBody = """{"to": "${'$'}token","data": {"title": "test_title","body": "test_body"}}"""
                .replace("${'$'}token", token)

            //handle data content, default is empty
            if (data != null && data.isNotEmpty()) {
                // Given data replaces the fixed payload entirely, producing {"to": token, "data":
                // {each given pair}}; on failure the fixed payload is kept.
                try {
                    requestBody = JSONObject().apply {
                        for ((k, v) in data) {
                            put(k, v)
                        }
                    }.run {
                        JSONObject().apply {
                            put("to", token)
                            put("data", this@run)
                        }
                    }.toString()
                } catch (e: Exception) {
                    ILog.w(LOG_TAG,"[$tag] body "+e, e)
                }
            }

            // Reads the reply's success count; any value but 1 gives "fail" plus the first
            // result's error string when it is a string, for example "fail:E". Text that is not
            // such JSON is logged unchanged.
            fun onFcmResponse(s: String) {
                var result = s
                try {
                    val json = JSONObject(s)
                    if (json.getInt("success") != 1) {
                        result = "fail"
                        val err = json.getJSONArray("results").getJSONObject(0).get("error")
                        if (err is String) {
                            result += ":$err"
                        }
                    } else {
                        result = "success"
                    }
                } catch (e: Exception) {
                    ILog.w(LOG_TAG,"[$tag] "+e, e)
                }
                ILog.i(LOG_TAG,"[$tag] result=$result")
            }

            // String as the response type hands the raw reply to onFcmResponse; the request is a
            // POST through the default helper.
            GsonRequest(url, String::class.java, ApiResponse<String>(tag, { onFcmResponse(it) }, null))
                .setHeaders(headers)
                .setBody(requestBody)
                .send(c)
        }

        /**
         * 取得不與現有檔案重覆的新檔名
         * @param dstFile 原始目標
         * @return 新檔案
         */
        @JvmStatic
        fun getNewFileForExisting(dstFile: File): File {
            // A name that starts with its only dot takes the suffix first: ".env" becomes
            // "-1.env".
            var nName = ""
            val oName = dstFile.name
            val pos = oName.lastIndexOf(".")
            // The "-1" goes before the last dot: report.pdf becomes report-1.pdf, a.tar.gz becomes
            // a.tar-1.gz, and data becomes data-1. While that name is taken, another "-1" goes in
            // (report-1-1.pdf).
            if (pos < 0) {
                nName = oName + "-1"
            } else {
                nName = oName.substring(0, pos) + "-1" + oName.substring(pos)
            }
            val nFile = File(dstFile.parent, nName)
            return if (nFile.exists()) getNewFileForExisting(nFile) else nFile
        }

        /**
         * 透過 URLConnection 下載檔案, 並回報進度, 失敗或取消時回報 -1
         * @param dfc 下載設定
         * @param cb 進度 callback
         */
        @JvmStatic
        @JvmOverloads
        fun downloadFileWithProgress(url: String, dstFile: File
            , dfc: DownloadFileConfig = DownloadFileConfig(), cb: DownloadProgressCallback?)
        {
            // Runs synchronously and blocks the caller, so it belongs on a background thread such
            // as the one in simpleDownloadFileWithProgress.
            val tag = "downloadFileWithProgress"

            ILog.i(LOG_TAG, "[$tag] url=$url, dstFile=$dstFile")
            try {
                // The same timeout is used for connecting and for each read.
                val c = URL(url).openConnection().apply {
                    connectTimeout = dfc.mTimeout
                    readTimeout = dfc.mTimeout
                }

                // A method can be set only on HTTP(S) URLs; anything else fails the cast, which
                // the outer catch reports as -1, -1.
                dfc.mHttpMethod?.let {
                    if (it.isNotEmpty()) {
                        (c as HttpURLConnection).requestMethod = it
                    }
                }

                // A socket factory is ignored for plain HTTP connections.
                dfc.mSSF?.let {
                    if (c is HttpsURLConnection) {
                        c.sslSocketFactory = it
                    }
                }

                // Headers must be set before the body is written or the connection opened.
                for ((k, v) in dfc.mHeaders) {
                    c.setRequestProperty(k, v)
                }

                // send body
                dfc.mBody?.let {
                    if (it.isNotEmpty()) {
                        c.doOutput = true
                        val os = DataOutputStream(c.outputStream)
                        os.writeBytes(it)
                        os.flush()
                        os.close()
                    }
                }

                // Connects to the server here when no body was written; with a body the output
                // stream has already opened the connection.
                c.connect()

                // Both stay 0 until the stream is read; the final callback gets -1 for both if
                // reading fails.
                var curSize = 0
                var totalSize = 0

                try {
                    BufferedInputStream(c.inputStream).use { ins ->
                        dstFile.outputStream().buffered().use { outs ->
                            totalSize = c.contentLength
                            ILog.i(LOG_TAG, "[$tag] totalSize=$totalSize")
                            // Reads in 8 KB chunks; progress, cancel checks and file writes all
                            // happen per chunk.
                            val data = ByteArray(8192)
                            // Subtracting the interval keeps the remainder. Example: with 102400
                            // and 8192-byte chunks, the 13th chunk brings lastSize to 106496, a
                            // callback fires at curSize 106496 and lastSize drops to 4096.
                            var lastSize = 0  //上次通知後累計的大小
                            var count: Int

                            while (ins.read(data).also { count = it } != -1) {
                                curSize += count
                                lastSize += count
                                outs.write(data, 0, count)
                                if (cb != null && lastSize > dfc.mCallbackInterval) {
                                    lastSize -= dfc.mCallbackInterval
                                    ILog.i(LOG_TAG, "p cs=$curSize, ts=$totalSize")
                                    cb.onProgress(curSize, totalSize)
                                }
                                // Cancelling throws inside the copy, so the inner catch turns it
                                // into a -1, -1 result like any read error.
                                if (dfc.mIsCanceled) {
                                    throw Exception("Download canceled")
                                }
                            }
                            // 沒有 Content-Length 時以實際大小為總大小
                            if (totalSize < 0) {
                                totalSize = curSize
                            }
                            outs.flush()
                        }
                    }
                } catch (e: Exception) {
                    // Any failure while reading or writing lands here, not only a cancel; both
                    // sizes become -1.
                    ILog.i(LOG_TAG, "[$tag] canceled, e=$e", e)
                    totalSize = -1
                    curSize = -1
                }
                // The single final callback: equal sizes on success, -1 for both on failure.
                cb?.onProgress(curSize, totalSize)
            } catch (e: Exception) {
                // Failures before reading (bad URL, wrong connection type, connect or body errors)
                // are reported as -1, -1 as well.
                ILog.w(LOG_TAG, "[$tag] $e", e)
                cb?.onProgress(-1, -1)
            }
        }

        /**
         * 產生 Content-Type String, 並將其加入 Header(Map)中
         * 若沒傳入 header 的 map 就只有回傳 content-type
         * @param contentType "0": form urlencoded, "1": json, "2": multipart, 其他直接使用
         * @param header
         * @param encoding
         * @return Content-Type
         */
        @JvmStatic
        @JvmOverloads
        fun genContentType(contentType: String, header: MutableMap<String, String>? = null
                           , encoding: String = "utf-8"): String {
            // "0", "1" and "2" are shortcuts; any other string is used unchanged, so "text/plain"
            // stays "text/plain". A given header map also receives it under "Content-Type".
            var cType = contentType
            when (cType) {
                "0" -> {
                    cType = "application/x-www-form-urlencoded; charset=$encoding"
                }
                "1" -> {
                    cType = "application/json; charset=$encoding"
                }
                "2" -> {
                    // file or form data
                    cType = "multipart/form-data; boundary=lite.api.WebApiHelper"
                }
            }
            header?.put("Content-Type", cType)
            return cType
        }

        /**
         * 將參數及檔案以 multipart/form-data 格式寫入 OutputStream
         */
        @JvmStatic
        @JvmOverloads
        @Throws(IOException::class)
        fun genFormMultiPartBody(ous: OutputStream, params: Map<String, String?>? = null
                                 , fileList: List<MultiPartFileInfo>? = null, encoding: String = "utf-8") {
            // Each non-null param becomes a part with boundary line, Content-Disposition, blank
            // line and value; null values and missing files are left out. The caller owns the
            // stream, which is not closed here.
            val sb = StringBuilder()
            if (params != null) {
                for (k in params.keys) {
                    val v = params[k]
                    if (v != null) {
                        sb.append("--lite.api.WebApiHelper\r\nContent-Disposition: form-data; name=\"$k\"\r\n\r\n$v\r\n")
                    }
                }
                // All param parts are written in one block, encoded with the given charset.
                ous.write(sb.toString().toByteArray(Charset.forName(encoding)))
            }
            if (fileList != null) {
                for (info in fileList) {
                    if (info.file.exists()) {
                        // The builder is cleared so each file part writes only its own header
                        // lines.
                        sb.setLength(0)
                        sb.append("--lite.api.WebApiHelper\r\n")
                        sb.append("Content-Disposition: form-data; name=\"${info.formName}\"; filename=\"${info.file.name}\"\r\n")
                        sb.append("Content-Type: ${info.contentType}\r\n\r\n")
                        ous.write(sb.toString().toByteArray(Charset.forName(encoding)))
                        // File bytes are copied raw, without the charset applied to the part
                        // headers.
                        FileInputStream(info.file).use { it.copyTo(ous) }
                        ous.write("\r\n".toByteArray(Charset.forName(encoding)))
                    } else {
                        ILog.w(LOG_TAG, "[genFormMultiPartBody] file not exist, ${info.file}")
                    }
                }
            }
            // The closing delimiter is written even when no part was, giving a body with only the
            // end marker.
            ous.write("--lite.api.WebApiHelper--".toByteArray(Charset.forName(encoding)))
        }

        /**
         * 將參數及檔案以 multipart/form-data 格式轉成 ByteArray
         */
        @JvmStatic
        @JvmOverloads
        @Throws(IOException::class)
        fun genFormMultiPartBody(params: Map<String, String?>? = null, fileList: List<MultiPartFileInfo>? = null
                                 , encoding: String = "utf-8"): ByteArray {
            // Builds the body in memory through the stream version, so large files are held fully
            // in the returned array.
            ByteArrayOutputStream().use {
                genFormMultiPartBody(it, params, fileList, encoding)
                return it.toByteArray()
            }
        }
    }
}
