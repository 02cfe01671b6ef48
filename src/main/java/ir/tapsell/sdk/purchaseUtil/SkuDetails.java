/*
 * Store details for one product, parsed from a DETAILS_LIST entry, with the raw JSON kept in json;
 * toString prints that JSON.
 */
package ir.tapsell.sdk.purchaseUtil;

import json.JsonKey;

public final class SkuDetails {
    @JsonKey("mItemType")
    String itemType;
    @JsonKey("mSku")
    String sku;
    @JsonKey("mType")
    String type;
    @JsonKey("mPrice")
    String price;
    @JsonKey("mTitle")
    String title;
    @JsonKey("mDescription")
    String description;
    @JsonKey("mJson")
    String json;

    @Override
    public final String toString() {
        return "TapsellSkuDetails:" + json;
    }
}
