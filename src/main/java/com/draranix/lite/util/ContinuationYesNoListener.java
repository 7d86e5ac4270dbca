/*
 * Resumes the waiting coroutine with 1 for a positive-button click and 0 for anything else, so
 * suspending code can branch on a yes or no answer.
 */
package com.draranix.lite.util;

import android.content.DialogInterface;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

public final class ContinuationYesNoListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // BUTTON_POSITIVE gives 1; any other button or item index gives 0.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            this.continuation.resumeWith(Result.constructor_impl(1));
        } else {
            this.continuation.resumeWith(Result.constructor_impl(0));
        }

    }

    /**
     * One instance may be set on several buttons of a dialog, since it decides the value from
     * which.
     */
    public ContinuationYesNoListener(SafeContinuation continuation) {
        this.continuation = continuation;
    }

    public final Continuation continuation;
}
