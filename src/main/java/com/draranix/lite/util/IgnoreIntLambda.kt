/*
 * Shared function object that discards its Int argument and returns null.
 */
package com.draranix.lite.util

/**
 * 忽略 int 參數並回傳 null
 */
class IgnoreIntLambda : (Int) -> Any? {
    override fun invoke(ignore: Int): Any? = null

    companion object {
        val INSTANCE = IgnoreIntLambda()
    }
}
