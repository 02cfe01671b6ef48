package ir.tapsell.sdk;

import ir.tapsell.sdk.purchaseUtil.BillingHelper;

/**
 * Reading the store inventory failed; carries the billing response code and its description.
 */
public final class InventoryException extends Exception {
    public final int response;

    public InventoryException(int response, String message) {
        this(response, null, message);
    }

    public InventoryException(int response, Throwable cause, String message) {
        super(message + " (" + BillingHelper.describeResponseCode(response) + ")", cause);
        this.response = response;
    }
}
