// Stand-in: firebase's delegating scheduled executor: work is timed on b and run on a.
package x6;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class e_2 {
    public final Executor a;
    public final ScheduledExecutorService b;

    public e_2(Executor a, ScheduledExecutorService b) {
        this.a = a;
        this.b = b;
    }
}
