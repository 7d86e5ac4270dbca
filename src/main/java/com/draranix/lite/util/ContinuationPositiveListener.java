/*
 * Resumes the stored coroutine with 1 on any click, whichever button or item was pressed, so it
 * suits a dialog whose only answer is confirmation.
 */
package com.draranix.lite.util;

import android.content.DialogInterface;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

public final class ContinuationPositiveListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.continuation.resumeWith(Result.constructor_impl(1));
    }

    public ContinuationPositiveListener(SafeContinuation continuation) {
        this.continuation = continuation;
    }

    public final Continuation continuation;
}
