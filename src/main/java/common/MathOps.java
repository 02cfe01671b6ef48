package common;

/** Small arithmetic helpers of the billboard's drawables. */
public final class MathOps {
    private MathOps() {
    }

    /**
     * (whole - fraction) * span + base: the value that moves opposite to fraction, e.g. the side
     * dots of the spinner, which shrink while the middle one grows.
     */
    public static float combine(float whole, float fraction, float span, float base) {
        return (whole - fraction) * span + base;
    }
}
