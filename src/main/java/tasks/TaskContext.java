package tasks;

/** The shared states of operations run on an executor. */
public final class TaskContext {
    public static final SuccessResult SUCCESS = new SuccessResult();

    private TaskContext() {
    }
}
