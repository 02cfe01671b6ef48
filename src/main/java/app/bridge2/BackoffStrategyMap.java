/*
 * Builds a switch lookup table indexed by BackoffMode ordinal: EXPONENTIAL maps to 1, LINEAR to 2
 * and any other mode to 0.
 */
package app.bridge2;

import work.BackoffMode;

public abstract class BackoffStrategyMap {

    public static final int[] $SwitchMap$work$BackoffMode;

    static {
        int[] ordinals = new int[BackoffMode.values().length];
        ordinals[BackoffMode.EXPONENTIAL.ordinal()] = 1;
        ordinals[BackoffMode.LINEAR.ordinal()] = 2;
        $SwitchMap$work$BackoffMode = ordinals;
    }
}
