package ir.tapsell.sdk.models.requestModels;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST suggestions/{id}/status/: what happened to the ad (doing, done, clicked) and when.
 */
public final class UpdateSuggestionJsonParams {
    @SerializedName("status")
    public final String status;
    @SerializedName("time")
    public final long time;

    public UpdateSuggestionJsonParams(String status, long time) {
        this.status = status;
        this.time = time;
    }
}
