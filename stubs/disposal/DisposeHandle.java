// Stand-in: RxJava's Disposable as an observer receives it on subscription, under the name the app's copy uses.
package disposal;

import disposables.Disposable;

/** The handle an observer receives on subscription; disposing it cancels the subscription. */
public interface DisposeHandle extends Disposable {
}
