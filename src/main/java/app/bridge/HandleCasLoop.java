/*
 * Replaces the field at offset in an ac_2.h_2 object with replacement, using Unsafe
 * compare-and-swap, while the field still holds expected.
 */
package app.bridge;

import com.adivery.sdk.ac_2;

import sun.misc.Unsafe;

public abstract class HandleCasLoop {

    public static boolean casHandleWhileSame(final Unsafe unsafe, final ac_2.h_2 target, final long offset, final ac_2.h_2 expected, final ac_2.h_2 replacement) {
        // A failed swap loops only while the field is still expected; if it already holds
        // something else, the method returns false without writing.
        do {
            if (unsafe.compareAndSwapObject(target, offset, expected, replacement)) {
                return true;
            }
        } while (unsafe.getObject(target, offset) == expected);

        return false;
    }
}
