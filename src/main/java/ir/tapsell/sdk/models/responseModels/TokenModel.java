package ir.tapsell.sdk.models.responseModels;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of GET token/: the value of the authorization header.
 */
public final class TokenModel {
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
