// Stand-in: RxJava's DisposableContainer entry (a disposable task), under the name the app's CompositeDisposable copy uses.
package tasks;

import disposables.Disposable;

/** A task kept in a composite disposable; removing it from there disposes it. */
public interface DisposableTask extends Disposable {
}
