/*
 * Per-product record sent in the inventory upload, combining purchase fields with store product
 * fields. Its fields are private and are set only by the constructor, and each field carries the
 * JSON key it is written under.
 */
package ir.tapsell.sdk.purchaseUtil;

import json.JsonKey;

public final class PurchaseItem {
    /**
     * Copies every field from the builder once, so later changes to the builder's primitive fields
     * do not affect this item.
     */
    public PurchaseItem(PurchaseItemBuilder model) {
        this.productId = model.productId;
        this.purchaseTime = model.purchaseTime;
        this.purchaseToken = model.purchaseToken;
        this.developerPayload = model.developerPayload;
        this.store = model.store;
        this.purchaseState = model.purchaseState;
        this.price = model.price;
        this.title = model.title;
        this.type = model.type;
        this.packageName = model.packageName;
    }

    @JsonKey("productId")
    private String productId;
    @JsonKey("purchaseTime")
    private long purchaseTime;
    @JsonKey("purchaseToken")
    private String purchaseToken;
    @JsonKey("developerPayload")
    private String developerPayload;
    @JsonKey("store")
    private String store;
    @JsonKey("purchaseState")
    private int purchaseState;
    @JsonKey("price")
    private String price;
    @JsonKey("title")
    private String title;
    @JsonKey("type")
    private String type;
    @JsonKey("packageName")
    private String packageName;
}
