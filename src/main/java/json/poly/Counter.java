package json.poly;

import java.util.ArrayList;
import java.util.List;

/**
 * One of the event counters (sessions, impressions, clicks, verifications): the listeners
 * registered on it, in order.
 */
public final class Counter {
    public final List<Object> listeners = new ArrayList<>();

    public final synchronized void add(Object listener) {
        listeners.add(listener);
    }

    public final void addListener(Object listener) {
        add(listener);
    }

    /** The event happened: runs each listener (a Function0), in the order they were added. */
    @SuppressWarnings("unchecked")
    public final void fire() {
        List<Object> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        for (Object listener : current) {
            ((kotlin.jvm.functions.Function0<Object>) listener).invoke();
        }
    }
}
