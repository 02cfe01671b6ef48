/*
 * Runs a deferred call on a u0_2 owner with a String. Kind 0 calls u0_2.a and any other value
 * calls u0_2.b, each receiving the owner and the status captured at construction.
 */
package app.bridge;

public final class ScheduledCallbackRunnable implements Runnable {

    public final int kind;
    public final com.adivery.sdk.u0_2 owner;
    public final String status;

    public ScheduledCallbackRunnable(final com.adivery.sdk.u0_2 owner, final String status, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.status = status;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.adivery.sdk.u0_2.a(owner, status);
                break;
            default:
                com.adivery.sdk.u0_2.b(owner, status);
        }
    }
}
