// Stand-in: the measurement library's list of its flag accessors, which the flag readers touch (so
// that the class is initialised) before reading a flag; the three names are the same list.
package app.config;

import java.util.Collections;
import java.util.List;

public final class ScheduledTaskRunner {
    public static final List<Object> items = Collections.emptyList();
    public static final List<Object> flags = items;
    public static final List<Object> FLAGS = items;

    private ScheduledTaskRunner() {
    }
}
