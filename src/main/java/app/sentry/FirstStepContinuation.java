/*
 * Resumption object for SentryEventReporter.reportEvent: it keeps the resumed value and re-enters
 * reportEvent with itself.
 */
package app.sentry;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import coroutines.Continuation2;

public final class FirstStepContinuation extends Continuation2 {
    public final SentryEventReporter owner;
    public Object result;
    public int state;

    public FirstStepContinuation(SentryEventReporter sentryEventReporter, Continuation2 continuation) {
        super(continuation);
        this.owner = sentryEventReporter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE has only the top bit set, so this sets the sign bit of state and keeps
        // its lower bits.
        this.state |= Integer.MIN_VALUE;
        Object objReportEvent = this.owner.reportEvent(null, null, null, null, this);
        return objReportEvent == CoroutineSingletons.COROUTINE_SUSPENDED ? objReportEvent : new kotlin.j_2(objReportEvent);
    }
}
