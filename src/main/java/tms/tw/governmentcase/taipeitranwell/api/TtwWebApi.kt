/*
 * Wraps the app's HTTP endpoints in one singleton usable from Kotlin coroutines and from Java.
 * Each method builds a GsonRequest from a URL, a target type and a response handler or listener.
 * It then attaches the authCode header and form or JSON parameters before sending. The suspend
 * methods return the parsed body from sendSpd and pass it through !!, so a null result throws.
 * setPageContext stores a progress callback and an error callback in shared fields, and
 * TtwApiResponse reads them, so only requests built with that class after setPageContext show its
 * dialogs.
 */
package tms.tw.governmentcase.taipeitranwell.api

import android.app.Activity
import android.content.Context

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.reflect.TypeToken
import com.draranix.common.DialogUtil
import com.draranix.common.ILog
import com.draranix.lite.api.WebApiHelper
import com.draranix.lite.api.WebApiHelper.GsonRequest

import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.BusDyanamicInfo
import tms.tw.governmentcase.taipeitranwell.api.model.AccessibilityPositionData
import tms.tw.governmentcase.taipeitranwell.api.model.Bike2Info
import tms.tw.governmentcase.taipeitranwell.api.model.GetMrtInfo
import tms.tw.governmentcase.taipeitranwell.api.model.Message
import tms.tw.governmentcase.taipeitranwell.api.model.NearbyBus
import tms.tw.governmentcase.taipeitranwell.api.model.PTInfo
import tms.tw.governmentcase.taipeitranwell.api.model.SeveralBus
import tms.tw.governmentcase.taipeitranwell.api.model.TaipeiActivity
import tms.tw.governmentcase.taipeitranwell.api.model.TrafficPosition
import tms.tw.governmentcase.taipeitranwell.base.StartApplication
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil

/**
 * 提供給 java 使用的 web api 呼叫功能
 */
object TtwWebApi {
    /**
     * Read once when the object is first used. Every hard-coded TPTS_API path below appends to
     * this value, so a later change to ApiList's domain is not seen by them.
     */
    private val API_HOST = ApiList.getDomain()

    @JvmStatic
    fun init(c: Context) {
        ILog.setLogLevel(4)
        WebApiHelper.getInstance(c)
    }

    /**
     * Both callbacks are set only by setPageContext and replaced on each call, so they belong to
     * the most recent page context; until then both stay null.
     */
    private var errCb: ((msg: String) -> Unit)? = null
    private var progressCb: ((msg: String) -> Unit)? = null

    @JvmStatic
    fun setPageContext(c: Context) {
        // A new DialogUtil is made on each call and captured by progressCb, so progress dialogs
        // appear on the page passed here.
        val dialogUtil = DialogUtil(c)
        // Whatever message precedes a REQ_START message must start with REQ_START followed only by
        // an integer, because the first nine characters are dropped and the rest is parsed with
        // toInt; for example "REQ_START2" calls show(2). Any message without REQ_START closes the
        // dialog.
        // Requests report progress from their own thread; the dialog is shown on the main thread.
        progressCb = { msg -> android.os.Handler(android.os.Looper.getMainLooper()).post {
            // 開始請求時訊息為 "REQ_START" 後接數值
            if (msg.contains("REQ_START")) {
                dialogUtil.show(msg.substring("REQ_START".length).toInt())
            } else {
                dialogUtil.cancel()
            }
        } }
        // Shows an alert whose text is the err_api string with the error message as its format
        // argument; unlike progressCb, it is not posted to the main looper.
        errCb = { msg ->
            DialogUtil.getAd1b(c, c.getString(com.draranix.lite.R.string.err_api, msg)).show()
        }
    }

    /**
     * progressCb is read when the response object is constructed, so a request built before
     * setPageContext keeps the old or null callback. errCb, in contrast, is read only when an
     * error arrives. Its listener is a RequestFuture, which sendSpd waits on for the result.
     */
    @Suppress("UNCHECKED_CAST")
    class TtwApiResponse<T>(logTag: String) : WebApiHelper.ApiResponse<T>(logTag, com.android.volley.toolbox.RequestFuture.newFuture<T>() as Response.Listener<T>, progressCb = progressCb) {

        /**
         * Keeps the base class's message, reports it through errCb when one is set, and returns it
         * unchanged, so the caller and the dialog see the same text.
         */
        override fun handleError(ve: VolleyError): String {
            val msg = super.handleError(ve)
            errCb?.invoke(msg)
            return msg
        }
    }

    /**
     * This is a getter, not a stored map: each access builds a fresh LinkedHashMap and calls
     * ToolUtil.getAuthCode again, so every request carries the code current when it is built.
     */
    private val authCodeHeader: MutableMap<String, String>
        get() {
            val map: MutableMap<String, String> = LinkedHashMap()
            map["authCode"] = ToolUtil.getAuthCode()
            return map
        }

    suspend fun getTaipeiActivity(): List<TaipeiActivity> {
        val map: MutableMap<String, String> = LinkedHashMap()
        map["language"] = StartApplication.local_language
        // A TypeToken subclass is needed because a class literal cannot keep List's element type
        // at runtime; Gson reads TaipeiActivity from the anonymous subclass's generic superclass.
        return GsonRequest(ApiList.GET_PLAY_TAIPEI_ACTIVITY,
            object : TypeToken<List<TaipeiActivity>>() {}.type,
            TtwApiResponse<List<TaipeiActivity>>("getTaipeiActivity")
        ).setPostParams(map).sendSpd()!!
    }

    suspend fun getMessage(): Message.Output {
        // Only the exact value "ZH" picks the Chinese endpoint; any other language value,
        // including a lower-case "zh", falls through to the English one.
        val url = when (StartApplication.local_language) {
            "ZH" -> {
                ApiList.GET_MESSAGE_CENTER_DATAS
            }
            else -> {
                ApiList.GET_MESSAGE_CENTER_DATAS_EN
            }
        }
        // This is a GET request, so no parameters are set and only the authCode header is sent
        // with it.
        return GsonRequest(url, Message.Output::class.java, TtwApiResponse<Message.Output>("getMessage"), Request.Method.GET).setHeaders(
            authCodeHeader
        ).sendSpd()!!
    }

    suspend fun getBus(input: NearbyBus.Input?): NearbyBus.Output {
        // Uses the overload that takes a listener and a tag, with no listener, so this request
        // does not go through TtwApiResponse and errCb is not invoked by this code.
        return GsonRequest<NearbyBus.Output>(ApiList.GET_BUS_ROUTE_BY_GPS, NearbyBus.Output::class.java, null, "getBus").setHeaders(
            authCodeHeader
        ).setPostParams(WebApiHelper.genMapByObj(input)).sendSpd()!!
    }

    suspend fun getSeveralBus(input: SeveralBus.Input?): BusDyanamicInfo {
        // Unlike the form-posting calls, input is serialized into a JSON request body. The plain
        // ApiResponse has no handleError override, so errCb is not triggered here.
        return GsonRequest(
            ApiList.GET_BUS_V2_SEARCH_DYNAMICS,
            BusDyanamicInfo::class.java,
            WebApiHelper.ApiResponse<BusDyanamicInfo>("getSeveralBus", null),
            Request.Method.POST
        ).setHeaders(authCodeHeader)
            .setBody(WebApiHelper.genJsonRequestBody(input))
            .sendSpd()!!
    }

    suspend fun getBike(input: Bike2Info.Input?): Bike2Info.Output {
        return GsonRequest<Bike2Info.Output>(ApiList.GET_BIKE_2_LIST_BY_GPS, Bike2Info.Output::class.java, null, "getBike").setHeaders(
            authCodeHeader
        ).setPostParams(WebApiHelper.genMapByObj(input)).sendSpd()!!
    }

    /**
     * Callback form for callers outside coroutines: send(ctx) returns immediately and the result
     * arrives through l, with no !! check on it.
     */
    @JvmStatic
    fun getBikeNoSus(
        ctx: Context,
        input: Bike2Info.Input,
        l: Response.Listener<Bike2Info.Output>
    ) {
        GsonRequest(ApiList.GET_BIKE_2_LIST_BY_GPS, Bike2Info.Output::class.java, l, "getBike").setHeaders(
            authCodeHeader
        ).setPostParams(WebApiHelper.genMapByObj(input)).send(ctx)
    }

    suspend fun getTrafficPosition(input: TrafficPosition.Input?): List<TrafficPosition.OutputItem> {
        // Volley caching is turned on for this request only. It is set inside apply because it
        // sits before the header and parameter chain.
        return GsonRequest<List<TrafficPosition.OutputItem>>(ApiList.GET_TRAFFIC_POSITION, object : TypeToken<List<TrafficPosition.OutputItem>>() {}.type, null, "getTrafficPosition").apply { setShouldCache(true) }.setHeaders(
            authCodeHeader
        ).setPostParams(WebApiHelper.genMapByObj(input)).sendSpd()!!
    }

    suspend fun getMrtInfo(act: Activity?, input: GetMrtInfo.Input?): GetMrtInfo.Output {
        // toMutableMap copies the generated map before it is posted. Unlike most calls here,
        // sendSpd receives act, which may be null.
        return GsonRequest(ApiList.GET_MRT_INFO, GetMrtInfo.Output::class.java, WebApiHelper.ApiResponse<GetMrtInfo.Output>("getMrtInfo", null), Request.Method.POST)
            .setHeaders(authCodeHeader).setPostParams(WebApiHelper.genMapByObj(input).toMutableMap()).sendSpd(act)!!
    }

    suspend fun getPtInfo(act: Activity?, input: PTInfo.Input?): PTInfo.Output {
        return GsonRequest(ApiList.GET_PT_INFO, PTInfo.Output::class.java, WebApiHelper.ApiResponse<PTInfo.Output>("getPtInfo", null), Request.Method.POST)
            .setHeaders(authCodeHeader).setPostParams(WebApiHelper.genMapByObj(input).toMutableMap()).sendSpd(act)!!
    }

    @JvmStatic // 動態資訊
    suspend fun getPtDynamicInfo(routeId: String?): List<PtDynamicInfoData.Output> {
        return GsonRequest(
            "$API_HOST/TPTS_API/TrafficData/PTDynamicInfo",
            object : TypeToken<List<PtDynamicInfoData.Output>>() {}.type,
            TtwApiResponse<List<PtDynamicInfoData.Output>>("getPtDynamicInfo")
        ).setPostParams(WebApiHelper.genMapByObj(PtDynamicInfoData.Input(routeId!!)))
            .setFakeData(PtDynamicInfoData.FD, false).sendSpd()!!
    }

    @JvmStatic // 車站列表
    suspend fun getTrainStationList(stationName: String?): List<TrainStationListData.Output> {
        return GsonRequest(
            "$API_HOST/TPTS_API/TrafficData/Stations",
            object : TypeToken<List<TrainStationListData.Output>>() {}.type,
            TtwApiResponse<List<TrainStationListData.Output>>("getTrainStationList")
        ).setPostParams(WebApiHelper.genMapByObj(TrainStationListData.Input(stationName!!)))
            .setFakeData(TrainStationListData.FD, false).sendSpd()!!
    }

    @JvmStatic // 臺鐵時刻表(車次查詢)
    suspend fun getTraTimeTable(
        startStationCode: String?,
        endStationCode: String?,
        departureTime: String?
    ): List<TraTimeTableData.Output> {
        // All three arguments are unwrapped with !!, so a null in any one of them throws before
        // the request is built. The TypeToken allows null elements while the declared result type
        // does not.
        return GsonRequest(
            "$API_HOST/TPTS_API/TrafficData/TraTimeTable",
            object : TypeToken<List<TraTimeTableData.Output?>?>() {}.type,
            TtwApiResponse<List<TraTimeTableData.Output>>("getTraTimeTable")
        ).setPostParams(WebApiHelper.genMapByObj(TraTimeTableData.Input(startStationCode!!, endStationCode!!, departureTime!!)))
            .setFakeData(TraTimeTableData.FD, false).sendSpd()!!
    }

    @JvmStatic // 高鐵時刻表(車次查詢)
    suspend fun getHighSpeedTimeTable(
        startStationCode: String?,
        endStationCode: String?,
        departureTime: String?
    ): List<HighSpeedTimeTableData.Output?>? {
        // Same request shape as getTraTimeTable, but here the declared result keeps both the
        // nullable element type and the nullable list type, and sendSpd's result is still passed
        // through !!.
        return GsonRequest(
            "$API_HOST/TPTS_API/TrafficData/HighSpeedTimeTable",
            object : TypeToken<List<HighSpeedTimeTableData.Output?>?>() {}.type,
            TtwApiResponse<List<HighSpeedTimeTableData.Output?>>("getHighSpeedTimeTable")
        ).setPostParams(WebApiHelper.genMapByObj(HighSpeedTimeTableData.Input(startStationCode!!, endStationCode!!, departureTime!!)))
            .setFakeData(HighSpeedTimeTableData.FD, false).sendSpd()!!
    }

    @JvmStatic
    suspend fun getPTListData(): List<PTListData.Output> {
        // PTListData.Input() takes no arguments, so the posted parameters come only from that
        // class's own defaults.
        return GsonRequest(
            "$API_HOST/TPTS_API/TrafficData/PTList",
            object : TypeToken<List<PTListData.Output>>() {}.type,
            TtwApiResponse<List<PTListData.Output>>("getPTListData")
        ).setPostParams(WebApiHelper.genMapByObj(PTListData.Input()))
            .setFakeData(PTListData.FD, false).sendSpd()!!
    }

    @JvmStatic
    suspend fun getViPosition(input: AccessibilityPositionData.Input?): List<AccessibilityPositionData.Output> {
        // Unlike the other TPTS_API calls, input stays nullable and goes straight to genMapByObj
        // without !!, and the path is under MapLBS rather than TrafficData.
        return GsonRequest(
            "$API_HOST/TPTS_API/MapLBS/AccessibilityPosition",
            object : TypeToken<List<AccessibilityPositionData.Output?>?>() {}.type,
            TtwApiResponse<List<AccessibilityPositionData.Output>>("getViPosition")
        ).setPostParams(WebApiHelper.genMapByObj(input))
            .setFakeData(AccessibilityPositionData.FD, false).sendSpd()!!
    }
}
