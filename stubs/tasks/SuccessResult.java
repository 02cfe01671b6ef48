// Stand-in: WorkManager's Operation.State.SUCCESS, under the name the app's DispatchTask copy uses.
package tasks;

/** The state of an operation that finished without error. */
public final class SuccessResult {
    @Override
    public String toString() {
        return "SUCCESS";
    }
}
