package signals;

import java.util.concurrent.Executor;

/** An executor with the label its work runs under. */
public final class ExecutorBinding implements Executor {
    public final Executor executor;
    public final Label label;
    public final int kind;

    public ExecutorBinding(Executor executor, Label label, int kind) {
        this.executor = executor;
        this.label = label;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
