package tasks;

/** The state of an operation that finished without error. */
public final class SuccessResult {
    @Override
    public String toString() {
        return "SUCCESS";
    }
}
