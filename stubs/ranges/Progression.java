/*
 * Stand-in for the kotlin standard library's IntProgression (its iterator's state is private there,
 * and the waterfall code reads it): the ints from first to last by step.
 */
package ranges;

import java.util.Iterator;

public abstract class Progression implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    protected Progression(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new ProgressionIterator(first, last, step);
    }
}
