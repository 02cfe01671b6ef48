/*
 * Runs a deferred call on a v0_2 owner with a String. Kind 0 calls v0_2.a and any other value
 * calls v0_2.b, each receiving the owner and the parameter captured at construction.
 */
package app.bridge;

public final class ScheduledActionRunnable implements Runnable {

    public final com.adivery.sdk.v0_2 owner;
    public final String parameter;
    public final int kind;

    public ScheduledActionRunnable(final com.adivery.sdk.v0_2 owner, final String parameter, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.parameter = parameter;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.adivery.sdk.v0_2.a(this.owner, this.parameter);
                return;
            default:
                com.adivery.sdk.v0_2.b(this.owner, this.parameter);
        }
    }
}
