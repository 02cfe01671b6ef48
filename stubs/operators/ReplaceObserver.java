// Stand-in: RxJava's single-operator observer with a replaceable subscription handle, under the name the app's copy uses.
package operators;

/** A single-value stream step whose subscription handle can be replaced. */
public final class ReplaceObserver {
    public Object handle;
}
