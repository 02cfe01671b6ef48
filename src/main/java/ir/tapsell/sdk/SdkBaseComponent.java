package ir.tapsell.sdk;

import android.util.Log;

import app.bridge.Errors;

import java.util.concurrent.ExecutorService;

/**
 * The network SDK's shared helpers as the SDK's classes call them: tagged logging, the main-thread
 * poster and the background executor, handed on to q0_2, which holds them.
 */
public final class SdkBaseComponent {
    /**
     * The billboard network's holders kept here (typed Object, cast where read): the native
     * adapter's dependency wrapper, the bootstrap marker and the display tracker.
     */
    public static Object dependencyWrapper;
    public static Object bootstrap;
    public static Object displayTracker;
    /** The Unity native ad's shared billboard.UnityService (Object, cast where read). */
    public static Object instance;

    private SdkBaseComponent() {
    }

    public static String buildTag(String name) {
        return q0_2.E(name);
    }

    public static void logMessage(boolean forceDebug, int level, String tag, String msg, Throwable throwable) {
        q0_2.B(forceDebug, level, tag, msg, throwable);
    }

    public static void logError(String msg) {
        q0_2.C(msg);
    }

    public static void logErrorTagged(String tag, String msg) {
        q0_2.z(tag, msg);
    }

    public static void logErrorWithCause(String msg, Throwable cause) {
        q0_2.B(false, Log.ERROR, q0_2.E(""), msg, cause);
    }

    public static void postToMainThread(Runnable runnable) {
        q0_2.y(runnable);
    }

    public static ExecutorService getScheduledExecutor() {
        return q0_2.x();
    }

    public static void requireNonNullReturn(Object value) {
        if (value == null) Errors.throwNullPointer("Cannot return null from a non-@Nullable component method");
    }
}
