package t5;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;


/** Stand-in: play-services' obfuscated Tasks helpers, handed on to com.google.android.gms.tasks.Tasks. */
public final class c_2 {
    private c_2() {
    }

    public static Task d(Exception exception) {
        return Tasks.forException(exception);
    }

    /** Blocks until the task completes; off the main thread only. */
    public static Object a(Task task) throws java.util.concurrent.ExecutionException, InterruptedException {
        return Tasks.await(task);
    }

    public static Task e(Object result) {
        return Tasks.forResult(result);
    }
}
