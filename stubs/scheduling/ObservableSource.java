// Stand-in: RxJava's CompletableSource, under the name the app's AbstractObservable copy implements.
package scheduling;

/** A source that a completable observer subscribes to. */
public interface ObservableSource {
    void subscribe(CompletableObserver observer);
}
