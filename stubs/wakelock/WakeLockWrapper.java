// Stand-in: play-services' counted wake lock over the platform's PowerManager.WakeLock (tag: its
// name; count: how many acquires are still held; all under lock).
package wakelock;

import android.os.PowerManager;

public class WakeLockWrapper {
    public final Object lock = new Object();
    public final String tag;
    public final PowerManager.WakeLock wakeLock;
    public int count;

    public WakeLockWrapper(PowerManager.WakeLock wakeLock, String tag) {
        this.wakeLock = wakeLock;
        this.tag = tag;
    }

    public boolean isHeld() {
        synchronized (lock) {
            return count > 0;
        }
    }

    /** Gives back one acquire; the platform lock is released with the last one. */
    public void release() {
        synchronized (lock) {
            if (count > 0) {
                count--;
                if (count == 0 && wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
        }
    }

    /** Gives back every acquire still counted. */
    public void releaseRemaining() {
        synchronized (lock) {
            while (count > 0) {
                release();
            }
        }
    }
}
