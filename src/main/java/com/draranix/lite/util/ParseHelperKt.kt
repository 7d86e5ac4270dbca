/*
 * Pretty-prints JSON text or any object through Gson.
 */
@file:JvmName("ParseHelperKt")

package com.draranix.lite.util

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser

fun String.prettyJson(): String {
    return try {
        val json = JsonParser.parseString(this)
        json.toPrettyJson()
    } catch (e: Exception) {
        // Text that fails to parse is returned unchanged.
        this
    }
}

fun Any.toPrettyJson(): String {
    val gson = GsonBuilder().setPrettyPrinting().create()
    return gson.toJson(this)
}
