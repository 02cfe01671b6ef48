// Stand-in: the measurement library's list of its flag accessors, which the flag readers touch (so
// that the class is initialised) before reading a flag (the three names are the same list), merged
// with the collections library's map-capacity helper (the name collect.ScheduledTaskRunner points here).
package app.config;

import java.util.Collections;
import java.util.List;

public final class ScheduledTaskRunner {
    public static final List<Object> items = Collections.emptyList();
    public static final List<Object> flags = items;
    public static final List<Object> FLAGS = items;

    /** The hash map capacity that holds expectedSize entries without rehashing. */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) ((float) expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    private ScheduledTaskRunner() {
    }
}
