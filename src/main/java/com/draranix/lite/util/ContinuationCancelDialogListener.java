/*
 * Resumes a suspended coroutine with -1 when the dialog it is attached to is cancelled, for
 * example by the back key, so the awaiting code can tell cancellation apart from a button choice.
 */
package com.draranix.lite.util;

import android.content.DialogInterface;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

public final class ContinuationCancelDialogListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialog) {
        this.continuation.resumeWith(Integer.valueOf(-1));
    }

    public ContinuationCancelDialogListener(SafeContinuation continuation) {
        this.continuation = continuation;
    }

    public final Continuation continuation;
}
