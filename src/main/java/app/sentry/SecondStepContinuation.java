/*
 * Resumption object for SentryEventReporter.sendEvent: it keeps the resumed value and re-enters
 * sendEvent with itself.
 */
package app.sentry;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import coroutines.Continuation2;

public final class SecondStepContinuation extends Continuation2 {
    public final SentryEventReporter owner;
    public Object result;
    public int state;

    public SecondStepContinuation(SentryEventReporter sentryEventReporter, Continuation2 continuation) {
        super(continuation);
        this.owner = sentryEventReporter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object objSendEvent = this.owner.sendEvent(null, null, null, null, this);
        // COROUTINE_SUSPENDED goes back unchanged so the caller also suspends; any other result is
        // wrapped in kotlin.j_2.
        return objSendEvent == CoroutineSingletons.COROUTINE_SUSPENDED ? objSendEvent : new kotlin.j_2(objSendEvent);
    }
}
