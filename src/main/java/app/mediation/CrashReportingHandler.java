/*
 * An uncaught-exception handler placed in front of an earlier one. In mode 0 it logs the crash,
 * tagged with the thread name, only when ExecutorHelpers.isCausedBySdk says the error came from
 * this SDK, and then forwards every crash to the delegate if there is one. Any other mode hands
 * the error, thread and delegate to a MultiCaseLambda and runs it through PermissionUtils.execute
 * instead.
 */
package app.mediation;

import app.device2.PermissionUtils;

import app.logging.AppLogger;

import billboard.MultiCaseLambda;

import ir.tapsell.mediation.core.TapsellUnhandledException;

import kotlin.Pair;

public final class CrashReportingHandler implements Thread.UncaughtExceptionHandler {

    /**
     * 0 selects the inline report-and-forward path; every other value selects the deferred task.
     */
    public final int mode;

    /**
     * The handler that was active before this one; it may be null, in which case mode 0 only
     * reports.
     */
    public final Thread.UncaughtExceptionHandler delegate;

    @Override
    public final void uncaughtException(final Thread thread, final Throwable error) {
        switch(this.mode) {
            case 0:
                // Crashes from other code skip the logging but are still forwarded below.
                if (ExecutorHelpers.isCausedBySdk(error)) {
                    Pair[] details = new Pair[1];
                    String threadName = thread.getName();
                    details[0] = new Pair("Thread", threadName);
                    // The wrapper keeps the original message and carries the crash as its cause.
                    AppLogger.DebugLogger.logException(new TapsellUnhandledException(error.getMessage(), error), details);
                }

                // Pass the crash on to the previously installed handler
                Thread.UncaughtExceptionHandler previous = this.delegate;
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }

                return;
            default:
                // This handler does no work itself here; the task receives the error, thread and
                // delegate it needs.
                MultiCaseLambda task = new MultiCaseLambda(error, 15, thread, this.delegate);
                PermissionUtils.execute(task);
                return;
        }
    }

    public CrashReportingHandler(Thread.UncaughtExceptionHandler handler, int mode) {

        this.mode = mode;
        this.delegate = handler;

    }

    /** Reports the SDK's own crashes, then hands every crash to the handler installed before. */
    public CrashReportingHandler(Thread.UncaughtExceptionHandler handler) {
        this(handler, 0);
    }
}
