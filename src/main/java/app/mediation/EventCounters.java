/*
 * Holds four independent Counter instances and one WorkDispatcher. It also wraps the WorkManager
 * singleton for plain, unique and unique periodic enqueueing and for cancelling by name. Callers
 * may pass any enum as the policy, and it is converted to the policy type WorkManager needs.
 * WorkDispatcher queues runnables until onReady. It then runs the queued ones in posting order,
 * and later posts run at once on the caller's thread.
 */
package app.mediation;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.tasks2.a0_2;

import java.util.ArrayList;
import java.util.List;

import json.poly.Counter;

import kotlin.jvm.functions.Function0;

public final class EventCounters {
    public final Counter clickCounts;
    public final Counter impressionCounts;
    public final Counter sessionCounts;
    public final Counter verifyCounts;

    public EventCounters() {
        this.sessionCounts = new Counter();
        this.impressionCounts = new Counter();
        this.clickCounts = new Counter();
        this.verifyCounts = new Counter();
    }

    /**
     * The task executor's side: WorkManager calls wait in the dispatcher until the start-up check
     * (WorkManagerInitAction) finds WorkManager initialized and calls readyListener.onReady().
     */
    public final WorkDispatcher dispatcher = new WorkDispatcher();
    /**
     * Aliases the same dispatcher. This initializer reads dispatcher, so that field must be
     * declared and set first.
     */
    public final WorkDispatcher readyListener = dispatcher;

    public final WorkDispatcher getBackground() {
        return this.dispatcher;
    }

    public final void enqueue(a0_2 builder) {
        // WorkManager.getInstance() needs WorkManager to be initialized already, or it throws
        // IllegalStateException.
        WorkManager.getInstance().enqueue(builder.build());
    }

    public final void enqueue(String name, Enum policy, a0_2 builder) {
        // Other enums are mapped by constant name. A name with no matching ExistingWorkPolicy
        // constant makes valueOf throw IllegalArgumentException.
        ExistingWorkPolicy oneTime = policy instanceof ExistingWorkPolicy
                ? (ExistingWorkPolicy) policy : ExistingWorkPolicy.valueOf(policy.name());
        // The builder must produce a OneTimeWorkRequest, or the cast throws ClassCastException.
        WorkManager.getInstance().enqueueUniqueWork(name, oneTime, (OneTimeWorkRequest) builder.build());
    }

    public final void enqueuePeriodically(String name, Enum policy, a0_2 builder) {
        // A non-periodic KEEP maps to KEEP. Any other constant, such as REPLACE, maps to UPDATE.
        ExistingPeriodicWorkPolicy periodic = policy instanceof ExistingPeriodicWorkPolicy
                ? (ExistingPeriodicWorkPolicy) policy
                : policy == ExistingWorkPolicy.KEEP ? ExistingPeriodicWorkPolicy.KEEP : ExistingPeriodicWorkPolicy.UPDATE;
        // The builder must produce a PeriodicWorkRequest, or the cast throws ClassCastException.
        WorkManager.getInstance().enqueueUniquePeriodicWork(name, periodic, (PeriodicWorkRequest) builder.build());
    }

    public final void cancel(String name) {
        WorkManager.getInstance().cancelUniqueWork(name);
    }

    /** Holds posted work until onReady, then runs it in order; later posts run at once. */
    public static final class WorkDispatcher implements ReadyCallback {
        private final List<Runnable> pending = new ArrayList<>();
        private boolean ready;

        public final void post(Runnable runnable) {
            // Check and add share the lock with onReady. A post racing onReady either lands in
            // pending before the copy, or sees ready and runs itself, so nothing is lost.
            synchronized (this) {
                if (!ready) {
                    pending.add(runnable);
                    return;
                }
            }
            // Runs on the posting thread, outside the lock.
            runnable.run();
        }

        public final void onReady() {
            List<Runnable> waiting;
            synchronized (this) {
                ready = true;
                // The list is copied and cleared under the lock, and the runnables run outside it.
                // A queued runnable that posts again therefore runs at once, because ready is
                // already true.
                waiting = new ArrayList<>(pending);
                pending.clear();
            }
            // Posts arriving while this loop runs execute immediately on their own threads, so
            // they may interleave with the queued ones. A second onReady finds pending empty.
            for (Runnable runnable : waiting) {
                runnable.run();
            }
        }

        @Override
        public final void notifyReady() {
            onReady();
        }

        @Override
        public final void runWhenReady(Function0 action) {
            // Adapts the Function0 to a Runnable, and its return value is dropped.
            post(action::invoke);
        }
    }
}
