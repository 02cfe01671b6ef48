/*
 * Stand-in: the crash reporter's controller as its report sender reads it. No crash reporter
 * runs here: no reports are pending and sending them completes at once.
 */
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

import taskutil.TaskCompletionHolder;

public class CrashlyticsController {
    /** The reporting coordinator. */
    public final ReportSender m = new ReportSender();
    /** The background worker. */
    public final Worker e = new Worker();

    /** The task of the reports left unsent: none. */
    public static TaskCompletionHolder a(CrashlyticsController controller) {
        return new TaskCompletionHolder(Tasks.forResult(null));
    }

    public static class ReportSender {
        /** Sends the reports of the session (null: of every session) on the executor. */
        public Task i(String sessionId, Executor executor) {
            return Tasks.forResult(null);
        }
    }

    public static class Worker {
        public final Executor a = Runnable::run;
    }
}
