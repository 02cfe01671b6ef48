// Stand-in: Play services' Tasks.forResult and forException, handed on to them.
package taskutil;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Task helpers: a task already completed with a value, or already failed. */
public final class TaskResults {
    private TaskResults() {
    }

    public static Task forResult(Object result) {
        return Tasks.forResult(result);
    }

    public static Task forException(Exception error) {
        return Tasks.forException(error);
    }

    /** A task that completes when every task of the list has completed. */
    public static Task whenAll(java.util.List tasks) {
        return Tasks.whenAll(tasks);
    }
}
