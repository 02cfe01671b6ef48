// Stand-in: Play services' trusted-time pending request and attempt count, under the name MultiHolder's time-signal role uses.
package signals;

import com.google.android.gms.tasks.Task;

/** The pending request for a signal source, and how many attempts it took; guarded by lock. */
public final class SignalCache {
    public final Object lock = new Object();
    public Task pendingTask;
    public int attempts;
}
