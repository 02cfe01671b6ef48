package fe;

/**
 * Stand-in: the standard library's list builder internals under an obfuscated name: b is the size,
 * c marks it read-only, k checks that it may still change; d is the shared empty instance.
 */
public class c_2 {
    public static final c_2 d = new c_2();
    public int b;
    public boolean c;

    public void k() {
        if (c) {
            throw new UnsupportedOperationException();
        }
    }
}
