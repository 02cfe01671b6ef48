// Stand-in for the store billing client's IabHelper (outside code; billing is not rebuilt). The
// app only names the type and its setup listener (ir.melderel.billingclient.IabSetupHolder) and
// calls nothing of it, so it has no members: it sells nothing and reports nothing as paid.
package ir.melderel.billingclient;

public class IabHelper {

    public interface OnIabSetupFinishedListener {
    }
}
