/*
 * Builds two lookup tables that map each InterpolatorType and RepeatMode constant to a case
 * number, so other code can switch on these enums through a plain int. Each table is indexed by
 * the constant's ordinal() and is sized to the current number of constants. The interpolator table
 * uses the numbers 1 to 9 and the repeat table uses 1 to 3. A constant that is absent at run time
 * raises NoSuchFieldError, which is caught. Its slot then keeps the default 0, which matches no
 * case.
 */
package billboard;

public abstract class EasingRepeatMappings {
    public static final int[] $SwitchMap$billboard$InterpolatorType;
    public static final int[] $SwitchMap$billboard$RepeatMode;

    static {
        // A slot that is never written stays 0, so any lookup of it falls through to the default
        // branch.
        int[] interpolatorMap = new int[InterpolatorType.values().length];
        try {
            interpolatorMap[InterpolatorType.LINEAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            interpolatorMap[InterpolatorType.ACCELERATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            interpolatorMap[InterpolatorType.DECELERATE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            interpolatorMap[InterpolatorType.ACCELERATE_DECELERATE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            interpolatorMap[InterpolatorType.BOUNCE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            interpolatorMap[InterpolatorType.OVERSHOOT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            interpolatorMap[InterpolatorType.ANTICIPATE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            interpolatorMap[InterpolatorType.ANTICIPATE_OVERSHOOT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            interpolatorMap[InterpolatorType.CYCLE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$billboard$InterpolatorType = interpolatorMap;
        // The repeat table is built the same way; for example the REVERSE slot holds 2, whatever
        // its ordinal is.
        int[] repeatMap = new int[RepeatMode.values().length];
        try {
            repeatMap[RepeatMode.RESTART.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            repeatMap[RepeatMode.REVERSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            repeatMap[RepeatMode.INFINITE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$billboard$RepeatMode = repeatMap;
    }
}
