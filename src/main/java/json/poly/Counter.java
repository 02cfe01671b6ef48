package json.poly;

import java.util.ArrayList;
import java.util.List;

/**
 * One of the core's executors (EventCounters holds four): each block added runs; the blocks
 * added are kept, in order.
 */
public final class Counter {
    public final List<Object> listeners = new ArrayList<>();

    /** Runs the block (a Function0) on the computation executor, as the core's executors do. */
    public final synchronized void add(Object listener) {
        listeners.add(listener);
        app.mediation.ExecutorHelpers.executeComputation((kotlin.jvm.functions.Function0) listener);
    }

    public final void addListener(Object listener) {
        add(listener);
    }
}
