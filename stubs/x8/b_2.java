package x8;

/** Stand-in: RxJava's obfuscated missing-backpressure exception. */
public final class b_2 extends IllegalStateException {
    public b_2(String message) {
        super(message);
    }
}
