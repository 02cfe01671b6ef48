/* Stand-in: Play services' cloud-messaging executor that runs each task on the calling thread. */
package cloud;

import java.util.concurrent.Executor;

public final class CloudExecutors {
    public static final Executor executor = Runnable::run;

    private CloudExecutors() {
    }
}
