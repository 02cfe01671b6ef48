package billboard;

/** The default size state that the dot spinner reads before packing its own size (zero). */
public final class SizeDefaults {
    public static final int initialValue = SizeBits.ZERO;

    private SizeDefaults() {
    }
}
