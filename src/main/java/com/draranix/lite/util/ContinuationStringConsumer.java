/*
 * Bridges a callback-style Consumer into a coroutine: the value accepted is cast to String and
 * resumes the stored continuation as a successful Result.
 */
package com.draranix.lite.util;

import java.util.function.Consumer;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

public final class ContinuationStringConsumer implements Consumer {
    @Override
    public final void accept(Object t) {
        // A non-String argument throws ClassCastException here, before the continuation is
        // resumed.
        String result = (String)t;
        this.continuation.resumeWith(Result.constructor_impl(result));
    }

    public ContinuationStringConsumer(SafeContinuation continuation) {
        this.continuation = continuation;
    }

    public final Continuation continuation;
}
