package x8;

/** Stand-in: RxJava's obfuscated error-not-implemented exception (an error no consumer handled). */
public final class c_2 extends RuntimeException {
    public c_2(Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
    }
}
