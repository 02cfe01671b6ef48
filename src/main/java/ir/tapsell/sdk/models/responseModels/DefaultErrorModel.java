package ir.tapsell.sdk.models.responseModels;

import com.google.gson.annotations.SerializedName;

/**
 * The error body the network's server sends with a 4xx or 5xx answer.
 */
public final class DefaultErrorModel {
    @SerializedName("error")
    public String error;
    @SerializedName("message")
    public String message;
}
