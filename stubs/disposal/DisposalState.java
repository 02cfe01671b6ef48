// Stand-in: RxJava's DisposableHelper.DISPOSED marker for a resource slot, under the name the app's copy uses.
package disposal;

import disposables.DisposableResource;

/** The marker stored in a resource slot once it is disposed. */
public enum DisposalState implements DisposableResource {
    DISPOSED;

    public static boolean isDisposed(DisposableResource resource) {
        return resource == DISPOSED;
    }

    @Override
    public void dispose() {
    }
}
