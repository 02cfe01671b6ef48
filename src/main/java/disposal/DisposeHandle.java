package disposal;

import disposables.Disposable;

/** The handle an observer receives on subscription; disposing it cancels the subscription. */
public interface DisposeHandle extends Disposable {
}
