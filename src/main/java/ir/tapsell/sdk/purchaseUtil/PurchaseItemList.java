/*
 * Wrapper for the list of purchase items sent in the inventory upload under the key "items".
 */
package ir.tapsell.sdk.purchaseUtil;

import java.util.List;

import json.JsonKey;

public final class PurchaseItemList {
    @JsonKey("items")
    public List<PurchaseItem> items;
}
