// Stand-in: firebase-crashlytics' workers (crashlytics is not in the build): c is the disk-write worker, whose executor is a.
package com.google.firebase.crashlytics.internal.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The crash reporter's workers: c is the disk-write worker, whose executor is a. */
public final class CrashlyticsWorkers {
    public final Worker c = new Worker(Executors.newSingleThreadExecutor());

    public static final class Worker {
        public final ExecutorService a;

        public Worker(ExecutorService a) {
            this.a = a;
        }
    }
}
