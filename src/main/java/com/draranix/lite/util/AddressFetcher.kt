/*
 * Suspends until LocationUtil reports the address for a latitude and longitude, then returns it.
 */
package com.draranix.lite.util

import android.content.Context
import kotlin.coroutines.suspendCoroutine

/**
 * 取得座標對應的地址
 */
suspend fun addressFetcher(context: Context, lat: Double, lng: Double) = suspendCoroutine<String> {
    LocationUtil.getAddress(context, lat, lng, AddressCallback(it))
}
