package a9;

/** Stand-in: RxJava's obfuscated object helper: a null value is refused with the message. */
public final class d_2 {
    private d_2() {
    }

    public static Object b(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
