// Stand-in: RxJava's CompletableObserver, under the name the app's copies use.
package scheduling;

import disposables.CancelHandle;

/** Receives the end of a valueless task: onSubscribe first, then onComplete or onError once. */
public interface CompletionObserver {
    void onSubscribe(CancelHandle handle);

    void onComplete();

    void onError(Throwable error);
}
