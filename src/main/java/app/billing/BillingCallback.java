/*
 * Callback that receives a billing-support result code or a remote billing exception.
 */
package app.billing;

import iab.RemoteBillingException;

public interface BillingCallback {
    void onBillingSupportResult(int result);

    void remoteExceptionHappened(RemoteBillingException exception);
}
