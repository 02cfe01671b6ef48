// Stand-in: Play services' failed-task helper, under the name MultiHolder's time-signal role calls; the same as results.TaskFailures, to which it hands on.
package signals;

import com.google.android.gms.tasks.Task;

/** Task helpers. */
public final class TaskUtils {
    private TaskUtils() {
    }

    /** A task failed with the failure of the given task. */
    public static Task failedFrom(Task task) {
        return results.TaskFailures.wrap(task);
    }
}
