// Stand-in for play-services' internal time signal supplier (served by no registry under this
// name): takes each new time signal.
package timing;

public interface TimeSignalSupplier {
    void accept(TaskResult signal);
}
