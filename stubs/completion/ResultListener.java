// Stand-in: androidx.concurrent's future completer (set, setException) as WorkManager's copy calls it.
package completion;

/** Told the outcome of a piece of work: its result, or the error it failed with. */
public interface ResultListener {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
