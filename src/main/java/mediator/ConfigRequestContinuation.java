/*
 * Resume point for the config request task's suspending execute. Resuming stores the result and
 * re-enters execute with this object as its continuation.
 */
package mediator;

import coroutines.Continuation2;
import ir.tapsell.mediation.tasks.AdNetworksConfigRequestTask;

public final class ConfigRequestContinuation extends Continuation2 {
    public Object result;
    public AdNetworksConfigRequestTask task;
    public final AdNetworksConfigRequestTask requestTask;
    public int resultState;

    public ConfigRequestContinuation(AdNetworksConfigRequestTask task, Continuation2 completion) {
        super(completion);
        this.requestTask = task;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the next execute call as a resumption rather than a fresh
        // start.
        this.resultState |= Integer.MIN_VALUE;
        return this.requestTask.execute(this);
    }
}
