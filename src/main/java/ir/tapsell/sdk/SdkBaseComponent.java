package ir.tapsell.sdk;

import java.util.concurrent.ScheduledExecutorService;

/**
 * The network SDK's shared helpers as the SDK's classes call them: tagged logging, the main-thread
 * poster and the background executor. Each hands on to DelegateAccessor, which holds them.
 */
public final class SdkBaseComponent {
    private SdkBaseComponent() {
    }

    public static String buildTag(String name) {
        return DelegateAccessor.buildTag(name);
    }

    public static void logMessage(boolean forceDebug, int level, String tag, String msg, Throwable throwable) {
        DelegateAccessor.logMessage(forceDebug, level, tag, msg, throwable);
    }

    public static void logError(String msg) {
        DelegateAccessor.logError(msg);
    }

    public static void logErrorTagged(String tag, String msg) {
        DelegateAccessor.logErrorTagged(tag, msg);
    }

    public static void logErrorWithCause(String msg, Throwable cause) {
        DelegateAccessor.logError(msg, cause);
    }

    public static void postToMainThread(Runnable runnable) {
        DelegateAccessor.postToMainThread(runnable);
    }

    public static ScheduledExecutorService getScheduledExecutor() {
        return DelegateAccessor.getScheduledExecutor();
    }

    public static void requireNonNullReturn(Object value) {
        DelegateAccessor.requireNonNullReturn(value);
    }
}
