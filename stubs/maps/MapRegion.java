// Stand-in for a library's internal map region (served by no registry under this name): its
// state, refreshed before its entry count is read, and the shared empty region.
package maps;

public class MapRegion {
    public static final MapRegion empty = new MapRegion(0);
    public final State state;

    public MapRegion(int count) {
        this.state = new State(count);
    }

    public static class State {
        public int count;

        public State(int count) {
            this.count = count;
        }

        public void refresh() {
        }
    }
}
