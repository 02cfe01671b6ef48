// Stand-in: RxJava's DisposableHelper.replace, under the name the app's copies call.
package handles;

import disposal.DisposableHelper;
import disposables.Disposable;
import operators.ReplaceObserver;

/** Replaces a stream step's subscription handle, disposing the one it held. */
public final class HandleHelper {
    private HandleHelper() {}

    public static boolean replace(ReplaceObserver observer, Disposable next) {
        synchronized (observer) {
            Object current = observer.handle;
            if (current == DisposableHelper.DISPOSED) {
                if (next != null) {
                    next.dispose();
                }
                return false;
            }
            observer.handle = next;
            if (current instanceof Disposable) {
                ((Disposable) current).dispose();
            }
            return true;
        }
    }
}
