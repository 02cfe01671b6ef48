/*
 * Resumption object for SentryLogPosterTask.execute: it stores the resumed value, sets the sign
 * bit of state and re-enters execute with itself, returning its result unwrapped.
 */
package app.sentry;

import coroutines.Continuation2;

import ir.tapsell.mediation.sentry.tasks.SentryLogPosterTask;

public final class LogPosterContinuation extends Continuation2 {
    public Object result;
    public int state;
    public final SentryLogPosterTask task;

    public LogPosterContinuation(SentryLogPosterTask sentryLogPosterTask, Continuation2 continuation) {
        super(continuation);
        this.task = sentryLogPosterTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.task.execute(this);
    }
}
