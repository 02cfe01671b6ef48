// Stand-in for play-services' internal task helpers (served by no registry under this name): a
// failed task handed on as a task failed with the same exception.
package results;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class TaskFailures {
    private TaskFailures() {
    }

    public static Task wrap(Task task) {
        Exception error = task.getException();
        return Tasks.forException(error != null ? error : new Exception("Task failed"));
    }
}
