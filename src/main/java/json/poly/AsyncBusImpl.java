package json.poly;

import app.mediation.ExecutorHelpers;

import kotlin.jvm.functions.Function0;

/** Runs each posted action on the computation pool. */
public final class AsyncBusImpl {
    public void postAsync(Function0 action) {
        ExecutorHelpers.executeComputation(action);
    }
}
