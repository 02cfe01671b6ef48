// Stand-in: constraintlayout's SolverVariable (its per-strength values), under the name the app's copy uses.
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
