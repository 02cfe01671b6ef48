/* Stand-in for kotlinx-coroutines' internal system-property reader under the name the semaphore copy uses; hands on to kotlinx.coroutines.internal.SystemPropsKt. */
package concurrent;

import kotlinx.coroutines.internal.SystemPropsKt;

public final class SystemProps {
    private SystemProps() {
    }

    /**
     * The int system property name, or defaultValue when it is unset; defaults is kotlin's
     * default-argument mask (the callers pass 12: both bounds at their defaults, 1 and
     * Integer.MAX_VALUE).
     */
    public static int intProperty(int defaultValue, int defaults, String name) {
        return SystemPropsKt.systemProp(name, defaultValue, 1, Integer.MAX_VALUE);
    }
}
