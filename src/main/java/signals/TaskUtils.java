package signals;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Task helpers. */
public final class TaskUtils {
    private TaskUtils() {
    }

    /** A task failed with the failure of the given task. */
    public static Task failedFrom(Task task) {
        Exception error = task.getException();
        return Tasks.forException(error != null ? error : new IllegalStateException("Task failed"));
    }
}
