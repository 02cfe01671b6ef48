/* Stand-in: the gms tasks' completion holder (its cancellation part) that the app's copy reads. */
package completion;

public final class TaskCompletionHolder {
    public Object cancellation;
}
