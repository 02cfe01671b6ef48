package ir.tapsell.sdk.purchaseUtil;

/**
 * The values of one purchase to upload, gathered from the purchase and its store details before
 * the PurchaseItem is made.
 */
public final class PurchaseItemBuilder {
    public String productId;
    public long purchaseTime;
    public String purchaseToken;
    public String developerPayload;
    public String store;
    public int purchaseState;
    public String price;
    public String title;
    public String type;
    public String packageName;
}
