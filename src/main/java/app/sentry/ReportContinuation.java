/*
 * Resumption object for SentryReportTask.execute with an extra IntPreference slot; resuming stores
 * the value, sets the sign bit of state and re-enters execute, returning its result as is.
 */
package app.sentry;

import coroutines.Continuation2;

import app.preferences.IntPreference;

import ir.tapsell.mediation.sentry.tasks.SentryReportTask;

public final class ReportContinuation extends Continuation2 {
    public IntPreference report;
    public Object result;
    public int state;
    public final SentryReportTask task;

    public ReportContinuation(SentryReportTask sentryReportTask, Continuation2 continuation) {
        super(continuation);
        this.task = sentryReportTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.task.execute(this);
    }
}
