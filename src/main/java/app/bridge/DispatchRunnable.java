/*
 * Runnable that runs one of three static v0_2 methods on the stored target, chosen by kind each
 * time run is called.
 */
package app.bridge;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final com.adivery.sdk.v0_2 target;

    public DispatchRunnable(com.adivery.sdk.v0_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 maps to c, kind 1 to d, and every other value to e.
        switch (kind) {
            case 0:
                com.adivery.sdk.v0_2.c(target);
                return;
            case 1:
                com.adivery.sdk.v0_2.d(target);
                return;
            default:
                com.adivery.sdk.v0_2.e(target);
                return;
        }
    }
}
