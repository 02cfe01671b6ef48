// Stand-in: Play services' trusted-time executor with its label, under the name MultiHolder's time-signal role uses.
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
