/*
 * Carries a billing result message. Kind 0 is the shared empty result and kind 1 a result built
 * from a response code. getMessage reveals the text only when stack traces are enabled in the
 * config.
 */
package ir.tapsell.sdk;

import app.util.AppUtils;

import ir.tapsell.sdk.purchaseUtil.BillingHelper;

public final class TapsellIabResult {

    public static TapsellIabResult instance;
    public final int kind;
    public String message;

    public TapsellIabResult() {
        kind = 0;
    }

    public TapsellIabResult(int response, String message) {
        kind = 1;
        // A null message throws on trim. A blank one gives just the code description; otherwise
        // the text is followed by that description in parentheses.
        if (message.trim().length() == 0) {
            this.message = BillingHelper.describeResponseCode(response);
        } else {
            this.message = message + " (response: " + BillingHelper.describeResponseCode(response) + ")";
        }
    }

    public static synchronized TapsellIabResult getEmptyResult() {
        if (instance == null) {
            instance = new TapsellIabResult();
            instance.message = "";
        }
        return instance;
    }

    // The message is only exposed when the cached configuration enables stack traces
    public String getMessage() {
        if (AppUtils.getCachedConfig() != null && AppUtils.getCachedConfig().isStackTraceEnabled()) {
            return message == null ? "" : message;
        }
        return "";
    }

    @Override
    public String toString() {
        // Only kind 1 gets the labelled form; the empty result uses Object's default.
        switch (kind) {
            case 1:
                return "TapsellIabResult: " + message;
            default:
                return super.toString();
        }
    }
}
