/*
 * Runnable that calls y1_2.f on the stored target when kind is 0, and y1_2.g for any other kind
 * value.
 */
package app.bridge;

import com.adivery.sdk.y1_2;

public final class AdRunnable implements Runnable {
    public final int kind;
    public final y1_2 target;

    public AdRunnable(y1_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                y1_2.f(target);
                return;
            default:
                y1_2.g(target);
                return;
        }
    }
}
