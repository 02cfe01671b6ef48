// Stand-in: RxJava's DisposableHelper (atomic updates of a disposable slot), under the name the app's copy uses.
package disposal;

import disposables.Disposable;
import java.util.concurrent.atomic.AtomicReference;

/** Atomic updates of a disposable slot; DISPOSED marks a slot whose owner was disposed. */
public enum DisposableHelper implements Disposable {
    DISPOSED;

    public static boolean isDisposed(Disposable d) {
        return d == DISPOSED;
    }

    /** Puts next in the slot and disposes the one it held; disposes next if the slot is already disposed. */
    public static boolean replace(AtomicReference<Disposable> slot, Disposable next) {
        while (true) {
            Disposable current = slot.get();
            if (current == DISPOSED) {
                if (next != null) {
                    next.dispose();
                }
                return false;
            }
            if (slot.compareAndSet(current, next)) {
                if (current != null) {
                    current.dispose();
                }
                return true;
            }
        }
    }

    /** Sets the slot only when empty; a second set disposes next and leaves the slot as it was. */
    public static boolean setOnce(AtomicReference<Disposable> slot, Disposable next) {
        if (next == null) {
            throw new NullPointerException("d is null");
        }
        if (!slot.compareAndSet(null, next)) {
            next.dispose();
            return false;
        }
        return true;
    }

    /** Disposes what the slot holds and marks it disposed. */
    public static boolean dispose(AtomicReference<Disposable> slot) {
        Disposable current = slot.get();
        if (current != DISPOSED) {
            current = slot.getAndSet(DISPOSED);
            if (current != DISPOSED) {
                if (current != null) {
                    current.dispose();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void dispose() {
    }
}
