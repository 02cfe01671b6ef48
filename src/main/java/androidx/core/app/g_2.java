package androidx.core.app;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A deferred action whose body the kind picks.
 *
 * No kind (made with no arguments): a sequenced task's callable (b) and executor (c); once its
 * result is in, it lets go of both.
 * Kind 16 (a: a Context, b: an Intent): starts the activity.
 * Kind 11 (a: the app-set fallback client, b: the TaskCompletionSource): the app-set service is
 * not on this device, so the task fails.
 */
public final class g_2 implements Runnable {
    public final int kind;
    public Object a;
    public Object b;
    public Object c;

    public g_2() {
        this.kind = -1;
    }

    public g_2(Object a, int kind, Object b) {
        this.a = a;
        this.kind = kind;
        this.b = b;
    }

    @Override
    public void run() {
        switch (kind) {
            case 16:
                ((Context) a).startActivity((Intent) b);
                return;
            case 11:
                ((TaskCompletionSource) b).trySetException(new Exception("App set ID service is not available"));
                return;
            default:
                b = null;
                c = null;
        }
    }
}
