/*
 * Resumption state for the static CoroutineTapsellTask.runTask. On resume it stores the result,
 * sets the resume bit and calls runTask again with the task and itself.
 */
package app.mediation;

import coroutines.Continuation2;

import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask;

public final class TaskContinuation extends Continuation2 {
    public CoroutineTapsellTask pendingTask;
    public Object result;
    public int stateFlags;
    public final CoroutineTapsellTask task;

    public TaskContinuation(CoroutineTapsellTask task, Continuation2 nextStep) {
        super(nextStep);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit tells runTask that this is a resumption, not a fresh call.
        this.stateFlags |= Integer.MIN_VALUE;
        return CoroutineTapsellTask.runTask(this.task, this);
    }
}
