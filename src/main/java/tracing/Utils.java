package tracing;

import app.util3.SdkHelper;

/** The trace section helpers under the name the operation runner calls. */
public final class Utils {
    private Utils() {
    }

    public static boolean isTraceEnabled() {
        return SdkHelper.isTraceEnabled();
    }

    public static String truncate(String label) {
        return SdkHelper.truncate(label);
    }
}
