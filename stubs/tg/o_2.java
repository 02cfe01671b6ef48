package tg;

/** Stand-in: kotlinx.coroutines' conflated buffered channel under its obfuscated name: capacity and overflow policy. */
public class o_2 extends e_2 {
    public final a_2 onBufferOverflow;

    public o_2(int capacity, a_2 onBufferOverflow) {
        super(capacity);
        this.onBufferOverflow = onBufferOverflow;
    }
}
