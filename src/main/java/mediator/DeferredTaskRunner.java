package mediator;

import com.google.android.gms.tasks.Task;

import app.push.FcmTokenManager;

/**
 * Kind 5: a finished token request, run on the main thread (app.push.FcmTokenCallback): the token
 * it gave is saved through the manager; a failed request changes nothing.
 */
public final class DeferredTaskRunner implements Runnable {
    public final Task task;
    public final int kind;
    public final FcmTokenManager manager;

    public DeferredTaskRunner(Task task, int kind, FcmTokenManager manager) {
        this.task = task;
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public void run() {
        if (task.isSuccessful() && task.getResult() != null) {
            manager.saveToken((String) task.getResult());
        }
    }
}
