/*
 * Installs update into a field with Unsafe compare-and-swap, but only while the field is still
 * null.
 */
package app.bridge;

import com.adivery.sdk.ac_2;

import sun.misc.Unsafe;

public abstract class FieldCasHelper {

    public static boolean casFieldIfNull(final Unsafe unsafe, final ac_2 target, final long offset, final ac_2.a_2 update) {
        // Retries while the field still reads null; once another thread has set it, returns false
        // and leaves that value in place.
        do {
            if (unsafe.compareAndSwapObject(target, offset, null, update)) {
                return true;
            }
        } while (unsafe.getObject(target, offset) == null);

        return false;
    }
}
