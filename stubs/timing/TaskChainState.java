// Stand-in for play-services' internal time task chain (served by no registry under this name):
// the supplier the signals go to, and the release of the chain.
package timing;

public class TaskChainState {
    public TimeSignalSupplier timeSignalSupplier;
    public boolean released;

    public void release() {
        released = true;
        timeSignalSupplier = null;
    }
}
