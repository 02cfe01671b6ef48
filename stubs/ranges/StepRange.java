/* Stand-in for the kotlin standard library's IntProgression.fromClosedRange (see Progression). */
package ranges;

public final class StepRange extends Progression {
    public StepRange(int first, int last, int step) {
        super(first, last, step);
    }
}
