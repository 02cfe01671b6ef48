/*
 * Runnable that, when run, calls one of three static i1_2 methods with the stored owner, picked by
 * kind.
 */
package app.bridge;

import com.adivery.sdk.i1_2;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final i1_2 owner;

    public ActionRunnable(i1_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Kind 0 goes to c and kind 1 goes to b. Every other value, including negatives, falls
        // through to a.
        switch (kind) {
            case 0:
                i1_2.c(owner);
                return;
            case 1:
                i1_2.b(owner);
                return;
            default:
                i1_2.a(owner);
                return;
        }
    }
}
