/*
 * Converts between JSON text, files, maps and objects using Gson and org.json. Every method
 * catches exceptions, logs them through ILog.w under TAG, and returns null, an empty collection or
 * whatever was built so far instead of throwing. Methods that take a Type expect one such as
 * genericType returns, so generic targets keep their element types. getListFromJson builds each
 * entry by passing the element through getMapFromObj.
 */
package com.draranix.lite.util

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.draranix.common.ILog

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Type

import org.json.JSONArray
import org.json.JSONObject

/* Json parse helper using Gson and JSONObject */
object ParseHelper {
    @JvmField
    val TAG = ParseHelper::class.java.simpleName

    // Type of T, for Gson calls on generic types
    @JvmStatic
    inline fun <reified T> genericType(): Type = object: TypeToken<T>() {}.type

    /**
     * type is used only as a sample value whose runtime class picks the getter. For example,
     * passing 0 reads with getInt and passing "" reads with getString. A missing key, a wrong type
     * or empty input yields null.
     */
    @JvmStatic
    fun <T> getAttrFromJsonObj(jsonStr: String?, key: String, type: T): T? {
        var ret: T? = null
        try {
            if (!jsonStr.isNullOrEmpty()) {
                val jo = JSONObject(jsonStr)
                ret = when (type) {
                    is Boolean -> jo.getBoolean(key)
                    is Double -> jo.getDouble(key)
                    is Int -> jo.getInt(key)
                    is JSONObject -> jo.getJSONObject(key)
                    is JSONArray -> jo.getJSONArray(key)
                    is Long -> jo.getLong(key)
                    is String -> jo.getString(key)
                    else -> jo.get(key)
                } as? T
            }
        } catch (e: Exception) { ILog.w(TAG, "[getAttrFromJsonObj] $e", e) }
        return ret
    }
    /**
     * A File is read from disk and a String is opened as an asset path. Any other argument gives a
     * null stream, so nothing is parsed and null is returned. Both stream and reader are closed
     * after parsing.
     */
    @JvmStatic
    fun <T> getJsonDataFromFile(c: Context, fileOrAssetName: Any?, type: Type): T? {
        var ret: T? = null
        try {
            val inputStream: InputStream? =
                if (fileOrAssetName is File) FileInputStream(fileOrAssetName)
                else if (fileOrAssetName is String) c.assets.open(fileOrAssetName)
                else null
            inputStream.use {
                (if (it != null) BufferedReader(InputStreamReader(it)) else null).use { reader ->
                    ret = Gson().fromJson<T>(reader, type)
                }
            }
        } catch (e: Exception) {
            ILog.w(TAG, "[getJsonDataFromFile] $e", e)
        }
        return ret
    }
    /**
     * Returns null when parsing fails.
     */
    @JvmStatic
    fun <T> getObjFromJson(jsonStr: String?, type: Type): T? {
        var ret: T? = null
        try {
            ret = Gson().fromJson(jsonStr, type)
        } catch (e: Exception) { ILog.w(TAG, "[getObjFromJson] $e", e) }
        return ret
    }
    @JvmStatic
    fun getJsonFromObj(obj: Any?): String? {
        var ret: String? = null
        // A null object returns null at once, without logging.
        if (obj == null) return ret
        try {
            ret = Gson().toJson(obj)
        } catch (e: Exception) { ILog.w(TAG, "[getJsonFromObj] $e", e) }
        return ret
    }
    @JvmStatic
    @JvmOverloads
    fun getListFromJson(jsonStr: String?, onlyStringAttr: Boolean = false): List<Map<String, String>> {
        val ret = mutableListOf<Map<String, String>>()
        try {
            if (!jsonStr.isNullOrEmpty()) {
                val jsonArray = JSONArray(jsonStr)
                for (i in 0 until jsonArray.length())
                    // Each element must be a JSON object. A non-object element throws, which ends
                    // the loop but keeps the maps already added.
                    ret += getMapFromObj(jsonArray.getJSONObject(i).toString(), onlyStringAttr)
            }
        } catch (e: Exception) { ILog.w(TAG, "[getListFromJson] $e", e) }
        return ret
    }
    @JvmStatic
    @JvmOverloads
    fun getMapFromObj(objOrJsonStr: Any?, onlyStringAttr: Boolean = false): Map<String, String> {
        val map = mutableMapOf<String, String>()
        if (objOrJsonStr == null) return map
        try {
            // A String is taken as JSON text, and any other object is first serialized by Gson.
            // Text that is not a JSON object gives an empty map.
            val jObj = JSONObject(if (objOrJsonStr is String) objOrJsonStr else Gson().toJson(objOrJsonStr))
            jObj.keys().forEach {
                val value = jObj.get(it)
                // Values are flattened with toString. For {"a":"x","b":1}, both entries are kept
                // as "x" and "1" unless onlyStringAttr is set, in which case only a is kept.
                if (!onlyStringAttr || value is String)
                    map[it] = value.toString()
            }
        } catch (e: Exception) { ILog.w(TAG, "[getMapFromObj] $e", e) }
        return map
    }
}
