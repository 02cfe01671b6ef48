// Stand-in for a library's internal equality helper (served by no registry under this name):
// null-safe equality, handed on to java.util.Objects.
package equality;

import java.util.Objects;

public final class EqualityHelper {
    private EqualityHelper() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
