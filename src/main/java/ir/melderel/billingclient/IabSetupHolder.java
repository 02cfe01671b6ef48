/*
 * Immutable holder pairing an IabHelper with an OnIabSetupFinishedListener, both final and set
 * once by the constructor.
 */
package ir.melderel.billingclient;

public final class IabSetupHolder {
    public final IabHelper iabHelper;
    public final IabHelper.OnIabSetupFinishedListener listener;

    public IabSetupHolder(IabHelper iabHelper, IabHelper.OnIabSetupFinishedListener listener) {
        this.iabHelper = iabHelper;
        this.listener = listener;
    }
}
