/*
 * Report2 subclass that stores an extra list in tags2 and passes the remaining values, including a
 * second level and no extras map, to Report2.
 */
package app.logging;

import java.util.List;
import java.util.Set;

public final class LogEventWithCause extends Report2 {
    public final List tags2;

    public LogEventWithCause(AppLogger appLogger, List list, String str, Set set, LogLevel logLevel, Throwable th, LogLevel logLevel2) {
        super(appLogger, str, set, logLevel, th, logLevel2, null, 32);
        this.tags2 = list;
    }
}
