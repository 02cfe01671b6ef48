// Stand-in for recyclerview's internal bound flags (served by no registry under this name): which
// relations between a child's edges and its parent's edges the flags accept. Each 4-bit group
// (child start/parent start, child start/parent end, child end/parent start, child end/parent
// end) holds the accepted results: 1 greater, 2 equal, 4 less.
package recycler;

public class BoundsCheck {
    public int flags;
    public int parentStart;
    public int parentEnd;
    public int childStart;
    public int childEnd;

    private static int compare(int x, int y) {
        return x > y ? 1 : x == y ? 2 : 4;
    }

    private boolean accepts(int shift, int x, int y) {
        int group = (flags >> shift) & 7;
        return group == 0 || (group & compare(x, y)) != 0;
    }

    public boolean matches() {
        return accepts(0, childStart, parentStart)
                && accepts(4, childStart, parentEnd)
                && accepts(8, childEnd, parentStart)
                && accepts(12, childEnd, parentEnd);
    }
}
