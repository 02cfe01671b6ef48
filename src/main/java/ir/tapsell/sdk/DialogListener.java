/*
 * Binds an ad view callback to one NativeVideoDialog, which it keeps in a final field.
 */
package ir.tapsell.sdk;

import ir.tapsell.sdk.advertiser.views.AdViewCallback;

public final class DialogListener implements AdViewCallback {
    public final NativeVideoDialog dialog;
    public DialogListener(NativeVideoDialog dialog) {
        this.dialog = dialog;
    }
}
