/*
 * Persists the TRA and Hsr station lists as JSON strings in a SpUtil store, with Gson converting
 * them to and from List<TrainStationListData.Output>. init must run before any accessor, because
 * both stores are lateinit.
 */
package tms.tw.governmentcase.taipeitranwell.util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.draranix.common.SpUtil
import tms.tw.governmentcase.taipeitranwell.api.TrainStationListData

object TtwSp {
    private lateinit var sEncSpUtil: SpUtil
    private lateinit var sSpUtil: SpUtil

    @JvmStatic
    fun init(c: Context) {
        sSpUtil = SpUtil.getInstance(c)
        sEncSpUtil = SpUtil.getEncInstance(c)
    }

    /**
     * TRA stations
     */
    @JvmStatic
    fun getTraStationList(): List<TrainStationListData.Output> = try {
            // Any exception while reading or parsing returns an empty list instead of propagating.
            // This includes an unparsable stored string or a call made before init.
            Gson().fromJson(
                sSpUtil.getStr("TraStationList", ""),
                object : TypeToken<List<TrainStationListData.Output>>() {}.type
            )
        } catch (e: Exception) {
            emptyList()
        }

    /**
     * Replaces the whole stored list without merging earlier data. Unlike the getter, it throws if
     * init has not run.
     */
    @JvmStatic
    fun setTraStationList(l: List<TrainStationListData.Output>) =
        sSpUtil.setStr("TraStationList", Gson().toJson(l))

    /**
     * Hsr stations
     */
    @JvmStatic
    fun getHsrStationList(): List<TrainStationListData.Output> = try {
            Gson().fromJson(
                sSpUtil.getStr("HsrStationList", ""),
                object : TypeToken<List<TrainStationListData.Output>>() {}.type
            )
        } catch (e: Exception) {
            emptyList()
        }

    @JvmStatic
    fun setHsrStationList(l: List<TrainStationListData.Output>) =
        sSpUtil.setStr("HsrStationList", Gson().toJson(l))
}
