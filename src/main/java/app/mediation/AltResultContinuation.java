/*
 * Resumption state for a suspended remote-config fetch on a TaskRouter. When resumed, it records
 * the incoming result, flags the resume and calls fetchRemoteConfigSuspended again with itself, so
 * the call continues where it stopped.
 */
package app.mediation;

import coroutines.Continuation2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.dispatch.TaskRouter;

import kotlin.Result;

public final class AltResultContinuation extends Continuation2 {
    public Object result;
    public int stateFlags;
    public final TaskRouter service;

    public AltResultContinuation(TaskRouter router, Continuation2 nextStep) {
        super(nextStep);
        this.service = router;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit tells the suspend method that it is being resumed with this object rather
        // than entered fresh.
        this.stateFlags |= Integer.MIN_VALUE;
        result = this.service.fetchRemoteConfigSuspended(this);
        // The suspend marker passes through unchanged; any finished value is wrapped in kotlin.j_2
        // before it is returned.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : new kotlin.j_2(result);
    }
}
