package f5;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Stand-in: play-services' obfuscated app-set callback binder; it holds the task to complete. */
public final class f extends Binder {
    public final TaskCompletionSource completion;

    public f(TaskCompletionSource completion) {
        this.completion = completion;
    }
}
