// Stand-in: WorkManager's Operation.State.FAILURE (the failed operation's error), under the name the app's DispatchTask copy uses.
package tasks;

/** The state of an operation that failed, with the error it failed with. */
public final class FailureResult {
    public final Throwable throwable;

    public FailureResult(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public String toString() {
        return "FAILURE (" + throwable.getMessage() + ")";
    }
}
