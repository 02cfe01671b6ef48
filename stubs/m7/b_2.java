/* Stand-in for an obfuscated internal of firebase-encoders (no served artifact has it under this name); called members only. */
package m7;

/** An encoding failure. */
public final class b_2 extends RuntimeException {
    public b_2(String message) {
        super(message);
    }

    public b_2(String message, Throwable cause) {
        super(message, cause);
    }
}
