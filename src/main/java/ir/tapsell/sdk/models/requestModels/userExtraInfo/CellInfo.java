package ir.tapsell.sdk.models.requestModels.userExtraInfo;

import com.google.gson.annotations.SerializedName;

/**
 * One cell tower the device sees, as sent with the user's extra info.
 */
public final class CellInfo {
    @SerializedName("radio")
    public String radio;
    @SerializedName("cid")
    public int cid;
    @SerializedName("lac")
    public int lac;
    @SerializedName("mcc")
    public int mcc;
    @SerializedName("mnc")
    public int mnc;
    @SerializedName("psc")
    public int psc;
}
