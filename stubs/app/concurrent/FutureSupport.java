// Stand-in: Guava's AbstractFuture.AtomicHelper (the atomic update of a future's value slot).
package app.concurrent;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** The atomic update of a future's value slot. */
public final class FutureSupport {
    public static final FutureSupport ATOMIC_HELPER = new FutureSupport();

    private static final AtomicReferenceFieldUpdater<AbstractTaskFuture, Object> VALUE =
            AtomicReferenceFieldUpdater.newUpdater(AbstractTaskFuture.class, Object.class, "value");

    private FutureSupport() {
    }

    /** Sets the value slot from expect to update; the future completes only through this. */
    public boolean casFailure(AbstractTaskFuture future, Object expect, Object update) {
        return VALUE.compareAndSet(future, expect, update);
    }
}
