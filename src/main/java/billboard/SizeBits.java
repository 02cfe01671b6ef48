package billboard;

public abstract class SizeBits {
    public static final int ZERO;
    /** The default packed-size state that the spinners read (zero). */
    public static final int DEFAULT = 0;
    public static final long PACKED_MIN;

    static {
        ZERO = 0;
        // Integer.MIN_VALUE packed into both 32-bit halves.
        long min = Integer.MIN_VALUE;
        // Masking stops the low half from sign-extending, giving 0x8000000080000000.
        PACKED_MIN = min & 0xFFFFFFFFL | min << 32;
    }
}
