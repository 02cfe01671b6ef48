// Stand-in: RxJava's Completable.fromCallable, under the name the notification build callback uses.
package results;

import java.util.concurrent.Callable;

/** A result that the callable computes (notification2.NotificationBuildCallback's sound step). */
public final class CallableResult {
    public final Callable callable;

    public CallableResult(Callable callable) {
        this.callable = callable;
    }
}
