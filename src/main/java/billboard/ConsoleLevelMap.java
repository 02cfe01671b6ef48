/*
 * Builds, once at class load, a table from ConsoleMessage.MessageLevel ordinals to the numbers 1
 * to 5, so code can switch on a console level.
 */
package billboard;

import android.webkit.ConsoleMessage;

public abstract class ConsoleLevelMap {
    public static final int[] $SwitchMap$android$webkit$ConsoleMessage$MessageLevel;

    // Maps each console message level to its switch index; levels missing on the device are skipped.
    static {
        // The table is sized by the current level count; an ordinal that is never assigned stays 0
        // and matches no numbered case.
        int[] map = new int[ConsoleMessage.MessageLevel.values().length];
        try {
            map[ConsoleMessage.MessageLevel.TIP.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[ConsoleMessage.MessageLevel.LOG.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[ConsoleMessage.MessageLevel.WARNING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[ConsoleMessage.MessageLevel.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[ConsoleMessage.MessageLevel.DEBUG.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$android$webkit$ConsoleMessage$MessageLevel = map;
    }
}
