/*
 * Resumption state for UserIdRequestTask.execute. On resume it stores the result, sets the resume
 * bit in stateFlags and re-enters execute with itself.
 */
package app.mediation;

import coroutines.Continuation2;

import app.di.CoreComponent;

import ir.tapsell.mediation.core.tasks.UserIdRequestTask;

public final class UserIdRequestContinuation extends Continuation2 {
    public CoreComponent component;
    public Object result;
    public int stateFlags;
    public final UserIdRequestTask task;

    public UserIdRequestContinuation(UserIdRequestTask task, Continuation2 completion) {
        super(completion);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit marks this call as a resumption rather than a fresh entry.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.task.execute(this);
    }
}
