/*
 * Clears a field to null with Unsafe compare-and-swap, but only while the field still holds the
 * expected object.
 */
package app.bridge;

import com.adivery.sdk.ec_2;

import sun.misc.Unsafe;

public abstract class ClearIfEqualCasHelper {

    public static boolean clearIfEqualCas(final Unsafe unsafe, final Object target, final long offset, final ec_2 expected) {
        // A failed swap is retried only while the field still equals expected; if another thread
        // has already replaced it, the method returns false without writing.
        do {
            if (unsafe.compareAndSwapObject(target, offset, expected, null)) {
                return true;
            }
        } while (unsafe.getObject(target, offset) == expected);

        return false;
    }
}
