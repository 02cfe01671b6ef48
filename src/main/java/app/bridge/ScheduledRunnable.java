/*
 * Holds no data besides kind. Kind 0 calls the static l1_2$b.l, and any other value only reads
 * AlarmManagerSchedulerBroadcastReceiver.a.
 */
package app.bridge;

import com.adivery.sdk.l1_2$b;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class ScheduledRunnable implements Runnable {

    public final int kind;

    public ScheduledRunnable(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                l1_2$b.l();
                return;
            default:
                // The value is discarded; reading a static field that is not a compile-time
                // constant makes the JVM initialize its class first.
                int ignored = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
        }
    }
}
