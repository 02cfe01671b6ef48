package disposables;

/** A resource or scheduled task that can be cancelled. */
public interface Disposable {
    void dispose();
}
