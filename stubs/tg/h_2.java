package tg;

/** Stand-in: kotlinx.coroutines' channel factory constants under an obfuscated name (b: the default buffer size). */
public final class h_2 {
    public static final int b = 64;

    private h_2() {
    }
}
