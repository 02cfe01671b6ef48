/*
 * Runnable that calls w0_2.a on the stored target for kind 0, and w0_2.b for any other kind; no
 * extra argument is passed.
 */
package app.bridge;

public final class SingleArgRunnable implements Runnable {
    public final int kind;
    public final com.adivery.sdk.w0_2 target;

    public SingleArgRunnable(com.adivery.sdk.w0_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                com.adivery.sdk.w0_2.a(target);
                return;
            default:
                com.adivery.sdk.w0_2.b(target);
                return;
        }
    }
}
