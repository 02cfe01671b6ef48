package scheduling;

import serial.SequentialDisposable;
import disposal.DisposableHelper;

import java.util.concurrent.TimeUnit;

public final class PeriodicTask implements Runnable {

    public final Worker2 worker;
    public final CancellableTask wrappedTask;
    public final SequentialDisposable sequentialDisposable;
    public final long periodNanos;

    public long startNanos;
    public long lastNanos;
    /**
     * Periods elapsed since startNanos; incremented once per run.
     */
    public long count;

    public PeriodicTask(Worker2 worker, long firstStartNanos, CancellableTask decoratedRun, long lastNanos, SequentialDisposable sd, long periodNanos) {
        this.worker = worker;
        this.wrappedTask = decoratedRun;
        this.sequentialDisposable = sd;
        this.periodNanos = periodNanos;
        this.lastNanos = lastNanos;
        this.startNanos = firstStartNanos;
    }

    @Override
    public void run() {
        wrappedTask.run();

        // Rescheduling stops once this chain's SequentialDisposable is disposed.
        if (!sequentialDisposable.isDisposed()) {
            // NOTE: this is the earliest moment we can get the current time after running the task
            long nextTick = System.currentTimeMillis();

            // now we can have two scenarios: now +- period matches the schedule so we perform catchup if necessary or jump to the new instant
            long nextNanoTarget;
            TimeUnit unit = TimeUnit.MILLISECONDS;
            TimeUnit nanos = TimeUnit.NANOSECONDS;


                // Clock is within tolerance of the expected window, so the fixed-rate grid is
                // kept. Example: start 10 s, period 1 s, count 2 gives next target 10 + 3 × 1 = 13
                // s.
                if (nanos.convert(nextTick,unit)  + Scheduler.driftToleranceNanos >= lastNanos
                        && nanos.convert(nextTick,unit) < lastNanos + periodNanos + Scheduler.driftToleranceNanos) {
                    nextNanoTarget = startNanos + (++count) * periodNanos;
                } else {
                    // Clock jumped outside the window: restart one period from now and move
                    // startNanos back so later targets stay aligned with count.
                    long nextPeriod = nanos.convert(nextTick,unit) + periodNanos;

                    startNanos = (nextPeriod - (++count) * periodNanos);
                    nextNanoTarget = nextPeriod;
                }


            lastNanos = nanos.convert(nextTick, unit);
            // Delay is target minus now; the new disposable replaces the old one, so disposing the
            // chain cancels the pending run.
            DisposableHelper.replace(sequentialDisposable, worker.schedule(this, nextNanoTarget - nanos.convert(nextTick, unit), nanos));
        }
    }
}
