/* Stand-in: the gms tasks' cancellation holder, with the sink a cancelled task completes. */
package holders;

public final class CancellationHolder {
    public Object sink;
}
