/*
 * Resumption state for a suspended config fetch on a TaskRouter. On resume it stores the result,
 * flags the resume and calls fetchConfigSuspended again with itself.
 */
package app.mediation;

import coroutines.Continuation2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.dispatch.TaskRouter;

import kotlin.Result;

public final class ResultContinuation extends Continuation2 {
    public Object result;
    public int stateFlags;
    public final TaskRouter service;

    public ResultContinuation(TaskRouter client, Continuation2 nextStep) {
        super(nextStep);
        this.service = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit marks this call as a resumption rather than a fresh entry.
        this.stateFlags |= Integer.MIN_VALUE;
        result = this.service.fetchConfigSuspended(this);
        // The suspend marker is returned as it is; a finished value is wrapped in kotlin.j_2.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : new kotlin.j_2(result);
    }
}
