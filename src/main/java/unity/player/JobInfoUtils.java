/*
 * Static helpers that each apply one JobInfo.Builder setting: marking a job important while the
 * app is in the foreground, or requiring a given network.
 */
package unity.player;

import android.app.job.JobInfo;
import android.net.NetworkRequest;

public abstract class JobInfoUtils {
    public static void noOp() {}
    
    public static void markImportantWhileForeground(final JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }
    
    public static void setRequiredNetwork(final JobInfo.Builder builder, final NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }
}
