/*
 * Five distinct AdOptions instances with no state; they can only be told apart by reference, since
 * the class defines no fields or equals.
 */
package app.strategy;

public final class DefaultStrategies implements AdOptions {
    public static final DefaultStrategies ALWAYS = new DefaultStrategies();
    public static final DefaultStrategies NEVER = new DefaultStrategies();
    public static final DefaultStrategies ON_FOREGROUND = new DefaultStrategies();
    public static final DefaultStrategies ON_BACKGROUND = new DefaultStrategies();
    public static final DefaultStrategies UNKNOWN = new DefaultStrategies();
}
