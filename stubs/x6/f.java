// Stand-in: firebase's delegating scheduler step: schedules the work and completes the completer.
package x6;

import java.util.concurrent.ScheduledFuture;

public interface f {
    ScheduledFuture a(r4.i_2 completer);
}
