package ir.tapsell.sdk.models.requestModels;

import com.google.gson.annotations.SerializedName;

import ir.tapsell.sdk.models.requestModels.userExtraInfo.UserExtraInfo;
import ir.tapsell.sdk.purchaseUtil.PurchaseItemList;

/**
 * Body of POST user-data/up-v2: the user's extra info and the store purchases found.
 */
public final class IabInventoryModel {
    @SerializedName("userExtraInfo")
    private UserExtraInfo userExtraInfo;
    @SerializedName("data")
    private PurchaseItemList data;

    public void setUserExtraInfo(UserExtraInfo userExtraInfo) {
        this.userExtraInfo = userExtraInfo;
    }

    public void setData(PurchaseItemList data) {
        this.data = data;
    }
}
