// Stand-in: RxJava's SingleObserver, under the name the app's copies use.
package scheduling;

import disposables.CancelHandle;

/** Hears one result: the handle to cancel it, then its value or its error. */
public interface SingleResultObserver {

    void onSubscribe(CancelHandle handle);

    void onSuccess(Object value);

    void onError(Throwable error);
}
