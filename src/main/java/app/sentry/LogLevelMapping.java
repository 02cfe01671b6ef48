/*
 * Maps each LogLevel ordinal to a fixed case number, 1 for TRACE through 6 for WTF, for use in
 * switch statements.
 */
package app.sentry;

import app.logging.LogLevel;

public abstract class LogLevelMapping {
    public static final int[] $SwitchMap$app$logging$LogLevel;

    static {
        // Slots for constants not set below stay 0, for example when a name is missing at run time
        // and NoSuchFieldError is caught.
        int[] is = new int[LogLevel.values().length];
        try {
            is[LogLevel.TRACE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LogLevel.DEBUG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[LogLevel.INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[LogLevel.WARN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[LogLevel.ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[LogLevel.WTF.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$logging$LogLevel = is;
    }
}
