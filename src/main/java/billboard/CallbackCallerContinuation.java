/*
 * Resume state for CallbackCallerTask.execute: invokeSuspend stores the incoming result, sets the
 * sign bit of label and calls execute again with this same object.
 */
package billboard;

import ir.tapsell.mediation.billboard.tasks.CallbackCallerTask;
import je.c_2;

public final class CallbackCallerContinuation extends c_2 {
    public CallbackCallerTask callerTask;

    public final CallbackCallerTask task;

    public Object result;

    public int label;

    public CallbackCallerContinuation(CallbackCallerTask task, c_2 continuation) {
        super(continuation);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.task.execute(this);
    }
}
