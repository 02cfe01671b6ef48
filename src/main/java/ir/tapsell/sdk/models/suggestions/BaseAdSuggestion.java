package ir.tapsell.sdk.models.suggestions;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import ir.tapsell.sdk.network.remote.RemoteLogger;

import java.util.UUID;

/**
 * One suggested ad: its id, how long it may be cached, and the status reports sent for it
 * (POST suggestions/{id}/status/). Each status is sent once.
 */
public abstract class BaseAdSuggestion extends BaseAdSuggestionModel {
    @SerializedName("suggestionId")
    private UUID suggestionId;
    @SerializedName("expirationTimeInMillis")
    private Long expirationTimeInMillis;
    private transient boolean doingReported;
    private transient boolean doneReported;
    private transient boolean clickReported;

    public UUID getSuggestionId() {
        return suggestionId;
    }

    public Long getExpirationTimeInMillis() {
        return expirationTimeInMillis;
    }

    public boolean isDoingReported() {
        return doingReported;
    }

    /** The ad has started showing. */
    public void reportAdIsDoing(Context context) {
        if (doingReported) return;
        doingReported = true;
        RemoteLogger.updateSuggestionStatus(context, suggestionId.toString(), "doing");
    }

    /** The ad was seen to its end (a rewarded ad then earns its reward). */
    public void reportAdIsDone(Context context) {
        if (doneReported) return;
        doneReported = true;
        RemoteLogger.updateSuggestionStatus(context, suggestionId.toString(), "done");
    }

    public void reportAdClicked(Context context) {
        if (clickReported) return;
        clickReported = true;
        RemoteLogger.updateSuggestionStatus(context, suggestionId.toString(), "clicked");
    }
}
