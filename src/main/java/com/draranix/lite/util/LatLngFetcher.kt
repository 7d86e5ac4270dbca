/*
 * Suspends until LocationUtil reports the coordinate pair for an address; the pair may be null.
 */
package com.draranix.lite.util

import android.content.Context
import kotlin.coroutines.suspendCoroutine

/**
 * 取得地址對應的座標
 */
suspend fun latLngFetcher(context: Context, adr: String) = suspendCoroutine<Pair<Double, Double>?> {
    LocationUtil.getLatLngFromAdr(context, adr, LatLngCallback(it))
}
