// Stand-in: the measurement library's flag registry. Each call gives a flag accessor whose value is
// the default the caller passes (no flag service is reached); the two naming sets are the same calls.
package flags;

import com.google.android.gms.internal.measurement.ff_2;
import com.google.android.gms.internal.measurement.x6_2;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class FlagRegistry {
    /** Accessors that a reader caches by hand, by slot. */
    public final AtomicReferenceArray<Object> first = new AtomicReferenceArray<>(128);
    /** The flag source. */
    public final Object second = new x6_2();

    private ff_2 flag(int slot, Object value) {
        return new ff_2(value);
    }

    public ff_2 v(String key, int slot, boolean value) {
        return flag(slot, value);
    }

    public ff_2 w(int slot, String key, long value) {
        return flag(slot, value);
    }

    public ff_2 x(int slot, String key, String value) {
        return flag(slot, value);
    }

    public ff_2 booleanFlag(String key, int slot, boolean value) {
        return v(key, slot, value);
    }

    public ff_2 longFlag(int slot, String key, long value) {
        return w(slot, key, value);
    }

    public ff_2 stringFlag(int slot, String key, String value) {
        return x(slot, key, value);
    }
}
