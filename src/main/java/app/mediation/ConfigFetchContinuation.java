/*
 * Resumption state for ConfigFetchTask.execute. On resume it stores the result, sets the resume
 * bit in stateFlags and re-enters execute with itself.
 */
package app.mediation;

import coroutines.Continuation2;

import ir.tapsell.mediation.core.tasks.ConfigFetchTask;

public final class ConfigFetchContinuation extends Continuation2 {
    public ConfigFetchTask pendingTask;
    public Object result;
    public int stateFlags;
    public final ConfigFetchTask task;

    public ConfigFetchContinuation(ConfigFetchTask fetchTask, Continuation2 stepCont) {
        super(stepCont);
        this.task = fetchTask;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit marks this call as a resumption rather than a fresh start.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.task.execute(this);
    }
}
