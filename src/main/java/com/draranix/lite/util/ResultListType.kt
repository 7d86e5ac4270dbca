/*
 * Describes List<elementClass> as a runtime type, so the JSON parser builds a list of that element
 * class instead of untyped objects.
 */
package com.draranix.lite.util

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 供 JSON 解析 List 時使用的泛型型別
 */
class ResultListType(private val elementClass: Class<*>) : ParameterizedType {
    override fun getRawType() = List::class.java

    override fun getOwnerType(): Type? = null

    override fun getActualTypeArguments(): Array<Type> {
        return arrayOf(elementClass)
    }
}
