// Stand-in: Play services' direct task executor, under the name MultiHolder's time-signal role uses.
package signals;

import java.util.concurrent.Executor;

/** Runs each task at once on the calling thread. */
public enum TaskExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
