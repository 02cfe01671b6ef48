package operators;

/** A single-value stream step whose subscription handle can be replaced. */
public final class ReplaceObserver {
    public Object handle;
}
