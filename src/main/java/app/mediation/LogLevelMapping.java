/*
 * A lookup table from LogLevel ordinal to a case number from 1 to 6, for TRACE through WTF, used
 * to switch over LogLevel by position. Each entry is set in its own try block, so a constant
 * missing at run time only leaves its slot at 0 instead of failing class loading.
 */
package app.mediation;

import app.logging.LogLevel;

public abstract class LogLevelMapping {

    public static final int[] $SwitchMap$app$logging$LogLevel;

    static {
        // The table is sized by values(), so every ordinal is a valid index; any level not listed
        // stays 0.
        int[] ordinals = new int[LogLevel.values().length];
        try {
            ordinals[LogLevel.TRACE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[LogLevel.DEBUG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[LogLevel.INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[LogLevel.WARN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[LogLevel.ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[LogLevel.WTF.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$logging$LogLevel = ordinals;
    }
}
