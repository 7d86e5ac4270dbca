package com.draranix.lite.base

/**
 * The dialog button's action: runs btnCb, if any.
 */
class ButtonCallback(private val btnCb: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        btnCb?.invoke()
    }
}
