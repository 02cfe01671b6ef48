package app.time;

import app.device.Duration;

/** The duration helpers under the name the SDK config reads them by (see DurationFormatter). */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static Duration fromMillis(long millis) {
        return DurationFormatter.fromMillis(millis);
    }

    public static Duration currentTime() {
        return DurationFormatter.currentTime();
    }
}
