/*
 * Continuation that resumes AppUtils.awaitResult, storing the resumed value and calling the
 * function again.
 */
package billboard;

import app.util.AppUtils;

import continuation.Continuation;

import coroutines.Continuation2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Result;

public final class SuspendResultContinuation extends Continuation2 {

    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        // Store the resume value, flag the label and call the suspend function again.
        this.result = result;
        // The sign bit marks this continuation as being resumed rather than started fresh.
        label |= Integer.MIN_VALUE;
        Object value = AppUtils.awaitResult(null, this);
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        // A value returned directly is wrapped in j_2, while the suspended marker above is passed
        // through unwrapped.
        return new kotlin.j_2(value);
    }

    public SuspendResultContinuation(Continuation completion) {
        super(completion);
    }
}
