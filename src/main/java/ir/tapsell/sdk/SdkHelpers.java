package ir.tapsell.sdk;

import android.util.Log;

/**
 * The network SDK's helpers under the name its dispatcher calls them: tagged logging and the
 * main-thread poster (held by q0_2), and the rethrow of fatal errors (DelegateAccessor's).
 */
public final class SdkHelpers {
    private SdkHelpers() {
    }

    public static String createTag(String name) {
        return q0_2.E(name);
    }

    public static void log(boolean forceDebug, int level, String tag, String msg, Throwable throwable) {
        q0_2.B(forceDebug, level, tag, msg, throwable);
    }

    public static void logDebug(String name, String msg) {
        q0_2.B(false, Log.DEBUG, q0_2.E(name), msg, null);
    }

    public static void logError(String name, String msg) {
        q0_2.z(name, msg);
    }

    public static void post(Runnable runnable) {
        q0_2.y(runnable);
    }

    public static void throwIfFatal(Throwable throwable) {
        DelegateAccessor.rethrowFatalError(throwable);
    }
}
