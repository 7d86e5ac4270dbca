/*
 * Resumes a suspended coroutine with the coordinate pair a callback delivers; a null pair passes
 * through unchanged.
 */
package com.draranix.lite.util

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class LatLngCallback(private val continuation: Continuation<Pair<Double, Double>?>) : (Pair<Double, Double>?) -> Unit {
    override fun invoke(latLng: Pair<Double, Double>?) {
        continuation.resume(latLng)
    }
}
