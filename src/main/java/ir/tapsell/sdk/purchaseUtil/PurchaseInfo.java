/*
 * One owned in-app purchase parsed from the billing service's purchase JSON. The raw JSON and its
 * signature are kept alongside the parsed fields, and toString prints the item type and that raw
 * JSON.
 */
package ir.tapsell.sdk.purchaseUtil;

import json.JsonKey;

public final class PurchaseInfo {
    @JsonKey("mItemType")
    String itemType;
    @JsonKey("mOrderId")
    String orderId;
    @JsonKey("mPackageName")
    String packageName;
    @JsonKey("mSku")
    String sku;
    @JsonKey("mPurchaseTime")
    long purchaseTime;
    @JsonKey("mPurchaseState")
    int purchaseState;
    @JsonKey("mDeveloperPayload")
    String developerPayload;
    @JsonKey("mToken")
    String token;
    @JsonKey("mOriginalJson")
    String originalJson;
    @JsonKey("mSignature")
    String signature;

    @Override
    public final String toString() {
        return "PurchaseInfo(type:" + itemType + "):" + originalJson;
    }
}
