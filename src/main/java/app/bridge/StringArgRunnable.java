/*
 * Runnable that passes the stored target and text to w0_2.a when kind is 0, or to w0_2.b for any
 * other kind.
 */
package app.bridge;

public final class StringArgRunnable implements Runnable {
    public final int kind;
    public final com.adivery.sdk.w0_2 target;
    /**
     * Stored as given and passed on unchanged, null included.
     */
    public final String text;

    public StringArgRunnable(com.adivery.sdk.w0_2 target, String text, int kind) {
        this.kind = kind;
        this.target = target;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                com.adivery.sdk.w0_2.a(target, text);
                return;
            default:
                com.adivery.sdk.w0_2.b(target, text);
                return;
        }
    }
}
