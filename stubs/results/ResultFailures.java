/* Stand-in helper: reaches the kotlin standard library's ResultKt.throwOnFailure, which Kotlin code outside the library cannot call. */
package results;

import kotlin.ResultKt;

public final class ResultFailures {
    private ResultFailures() {
    }

    public static void rethrow(Object value) {
        ResultKt.throwOnFailure(value);
    }

    /** A failed result's value as a continuation receives it. */
    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
