// Stand-in for androidx.core's internal handler helper (served by no registry under this name): an
// asynchronous handler, handed on to the platform.
package compat;

import android.os.Handler;
import android.os.Looper;

public final class AsyncHandlers {
    private AsyncHandlers() {
    }

    public static Handler create(Looper looper) {
        return Handler.createAsync(looper);
    }
}
