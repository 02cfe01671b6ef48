/*
 * Stand-in: the gms tasks' own task implementation under the name the crash reporter's sender
 * uses; every call hands on to the task it wraps.
 */
package taskutil;

import android.app.Activity;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Unlike the gms task implementation, which keeps its own result and listeners, this stub holds
 * none: all state lives in the wrapped task, and each add method returns that task, not this
 * holder.
 */
public final class TaskCompletionHolder extends Task {
    public final Task task;

    public TaskCompletionHolder(Task task) {
        this.task = task;
    }

    @Override
    public Task addOnFailureListener(OnFailureListener listener) {
        return task.addOnFailureListener(listener);
    }

    @Override
    public Task addOnFailureListener(Activity activity, OnFailureListener listener) {
        return task.addOnFailureListener(activity, listener);
    }

    @Override
    public Task addOnFailureListener(Executor executor, OnFailureListener listener) {
        return task.addOnFailureListener(executor, listener);
    }

    @Override
    public Task addOnSuccessListener(OnSuccessListener listener) {
        return task.addOnSuccessListener(listener);
    }

    @Override
    public Task addOnSuccessListener(Activity activity, OnSuccessListener listener) {
        return task.addOnSuccessListener(activity, listener);
    }

    @Override
    public Task addOnSuccessListener(Executor executor, OnSuccessListener listener) {
        return task.addOnSuccessListener(executor, listener);
    }

    @Override
    public Task addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        return task.addOnCanceledListener(executor, listener);
    }

    @Override
    public Task addOnCompleteListener(Executor executor, OnCompleteListener listener) {
        return task.addOnCompleteListener(executor, listener);
    }

    @Override
    public Exception getException() {
        return task.getException();
    }

    @Override
    public Object getResult() {
        return task.getResult();
    }

    @Override
    public Object getResult(Class type) throws Throwable {
        return task.getResult(type);
    }

    @Override
    public boolean isCanceled() {
        return task.isCanceled();
    }

    @Override
    public boolean isComplete() {
        return task.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }
}
