/*
 * Runnable that calls x0_2.d on the stored target when kind is 0, and x0_2.c for every other kind
 * value.
 */
package app.bridge;

public final class PairRunnable implements Runnable {
    public final int kind;
    public final com.adivery.sdk.x0_2 target;

    public PairRunnable(com.adivery.sdk.x0_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                com.adivery.sdk.x0_2.d(target);
                return;
            default:
                com.adivery.sdk.x0_2.c(target);
                return;
        }
    }
}
