/*
 * Builds a table indexed by EllipsizeMode ordinal that gives START 1, END 2 and MARQUEE 3. Other
 * constants stay 0, and each try skips a constant that is missing at run time.
 */
package billboard;

public abstract class EllipsizeSwitchMap {
    // Maps enum ordinals to the case labels used by switch statements.
    public static final int[] $SwitchMap$billboard$EllipsizeMode;

    static {
        int[] ordinals = new int[EllipsizeMode.values().length];
        try {
            ordinals[EllipsizeMode.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EllipsizeMode.END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EllipsizeMode.MARQUEE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$billboard$EllipsizeMode = ordinals;
    }
}
