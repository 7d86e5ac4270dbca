/*
 * Resumes a suspended coroutine with the address string a callback delivers.
 */
package com.draranix.lite.util

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AddressCallback(private val continuation: Continuation<String>) : (String) -> Unit {
    override fun invoke(adr: String) {
        continuation.resume(adr)
    }
}
