// Stand-in for play-services' internal task helpers (served by no registry under this name): a
// failed task handed on as a task failed with the same exception.
package timing;

import com.google.android.gms.tasks.Task;

public final class TaskFailures {
    private TaskFailures() {
    }

    public static Task propagate(Task task) {
        return results.TaskFailures.wrap(task);
    }
}
