/*
 * Stand-in: the kotlin standard library's Result box (kotlin.Result, an inline class whose boxing
 * constructor Java cannot call) under the obfuscated name the app's Java continuations wrap a
 * finished step's outcome in.
 */
package kotlin;

public final class j_2 {
    public final Object value;

    public j_2(Object value) {
        this.value = value;
    }
}
