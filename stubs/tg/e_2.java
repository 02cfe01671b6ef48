package tg;

/** Stand-in: kotlinx.coroutines' buffered channel under its obfuscated name: only its capacity. */
public class e_2 {
    public final int capacity;

    public e_2(int capacity) {
        this.capacity = capacity;
    }
}
