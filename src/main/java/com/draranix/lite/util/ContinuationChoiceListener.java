/*
 * Turns a dialog click into a coroutine result: the stored continuation resumes with 1 or 0
 * depending on which button was pressed, so a suspended caller receives the choice as an integer.
 */
package com.draranix.lite.util;

import android.content.DialogInterface;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

public final class ContinuationChoiceListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // BUTTON_POSITIVE gives 1; the negative or neutral button, or a list item index,
        // gives 0.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            this.continuation.resumeWith(Result.constructor_impl(1));
        } else {
            this.continuation.resumeWith(Result.constructor_impl(0));
        }

    }

    /**
     * A SafeContinuation accepts a single resume, so one instance should deliver only one answer.
     */
    public ContinuationChoiceListener(SafeContinuation continuation) {
        this.continuation = continuation;
    }

    public final Continuation continuation;
}
