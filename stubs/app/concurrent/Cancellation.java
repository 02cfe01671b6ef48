// Stand-in: Guava's AbstractFuture.Cancellation (a cancelled future's value), under the name the app's future copies use.
package app.concurrent;

import java.util.concurrent.CancellationException;

/** A future's value once it was cancelled. */
public final class Cancellation {
    public final boolean mayInterruptIfRunning;
    public final CancellationException cause;

    public Cancellation(boolean mayInterruptIfRunning, CancellationException cause) {
        this.mayInterruptIfRunning = mayInterruptIfRunning;
        this.cause = cause;
    }
}
