/*
 * Worker that keeps a name and forwards both scheduling and disposal to a delegate worker.
 */
package app.transport;

import app.bridge.SwitchRunnable;

import disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import scheduling.Worker2;

public final class NamedWorker extends Worker2 {
    public final String name;
    public final Worker2 delegate;

    public NamedWorker(String name, Worker2 delegate) {
        this.name = name;
        this.delegate = delegate;
    }

    @Override
    public final Disposable schedule(Runnable runnable, long delay, TimeUnit unit) {
        // A null unit fails here, before anything reaches the delegate.
        Objects.requireNonNull(unit);
        // the task is wrapped together with this worker before it is handed to the delegate
        return this.delegate.schedule(new SwitchRunnable(this, 16, runnable), delay, unit);
    }

    @Override
    public final void dispose() {
        // Disposal goes straight to the delegate; this wrapper holds nothing of its own to
        // release.
        this.delegate.dispose();
    }
}
