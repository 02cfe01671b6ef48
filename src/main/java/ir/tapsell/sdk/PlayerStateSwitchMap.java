/*
 * Maps each PlayerState ordinal to a fixed case number from 1 to 7, the table a switch over the
 * enum uses to pick its branch.
 */
package ir.tapsell.sdk;

public abstract class PlayerStateSwitchMap {
    /**
     * Sized from the enum at load time. Any ordinal that is never assigned below stays 0 and so
     * matches no case; for example, PAUSED has ordinal 1 and maps to 3.
     */
    public static final int[] $SwitchMap$ir$tapsell$sdk$PlayerState = new int[PlayerState.values().length];

    static {
        // Each entry is guarded on its own, so a constant missing from the enum at runtime throws
        // NoSuchFieldError and leaves only that entry unset.
        try {
            $SwitchMap$ir$tapsell$sdk$PlayerState[PlayerState.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ir$tapsell$sdk$PlayerState[PlayerState.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ir$tapsell$sdk$PlayerState[PlayerState.PAUSED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ir$tapsell$sdk$PlayerState[PlayerState.REPLAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ir$tapsell$sdk$PlayerState[PlayerState.PLAYING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ir$tapsell$sdk$PlayerState[PlayerState.MUTED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ir$tapsell$sdk$PlayerState[PlayerState.UNMUTED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
