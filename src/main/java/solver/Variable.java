package solver;

/** A layout solver variable with its per-strength values. */
public final class Variable {
    public final float[] values = new float[9];
    public String name;

    @Override
    public String toString() {
        return String.valueOf(name);
    }
}
