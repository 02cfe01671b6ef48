/*
 * Clears a field to null with Unsafe compare-and-swap, but only while the field still holds the
 * expected cc_2 object.
 */
package app.bridge;

import com.adivery.sdk.cc_2;

import sun.misc.Unsafe;

public abstract class ClearIfSameCasHelper {

    public static boolean clearIfSameCas(final Unsafe unsafe, final Object target, final long offset, final cc_2 expected) {
        // A failed swap is retried only while the field still equals expected; once another thread
        // has changed it, the result is false and nothing is written.
        do {
            if (unsafe.compareAndSwapObject(target, offset, expected, null)) {
                return true;
            }
        } while (unsafe.getObject(target, offset) == expected);

        return false;
    }
}
