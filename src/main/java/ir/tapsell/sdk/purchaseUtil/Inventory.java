/*
 * Holds one refresh's results: owned purchases and their store details, each map keyed by product
 * id.
 */
package ir.tapsell.sdk.purchaseUtil;

import java.util.Map;

import json.JsonKey;

public final class Inventory {
    @JsonKey("mSkuMap")
    public Map<String, SkuDetails> skuMap;

    @JsonKey("mPurchaseMap")
    public Map<String, PurchaseInfo> purchaseMap;
}
