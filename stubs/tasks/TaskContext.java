// Stand-in: WorkManager's Operation's shared states (SUCCESS), under the name the app's DispatchTask copy reads.
package tasks;

/** The shared states of operations run on an executor. */
public final class TaskContext {
    public static final SuccessResult SUCCESS = new SuccessResult();

    private TaskContext() {
    }
}
