package scheduling;

/** A source that a completable observer subscribes to. */
public interface ObservableSource {
    void subscribe(CompletableObserver observer);
}
