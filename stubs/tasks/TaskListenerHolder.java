// Stand-in for play-services' internal task listener state (served by no registry under this
// name): the completion source that its success listener completes.
package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskListenerHolder {
    public Object completionSource = new TaskCompletionSource();
}
