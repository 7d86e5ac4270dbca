/*
 * Resumes the stored coroutine continuation with a successful -1 whenever the dialog is cancelled;
 * the continuation is supplied once through the constructor and kept in a public final field.
 */
package com.draranix.lite.util;

import android.content.DialogInterface;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

public final class ContinuationCancelSignalListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialog) {
        this.continuation.resumeWith(Result.constructor_impl(-1));
    }

    public ContinuationCancelSignalListener(SafeContinuation continuation) {
        this.continuation = continuation;
    }

    public final Continuation continuation;
}
