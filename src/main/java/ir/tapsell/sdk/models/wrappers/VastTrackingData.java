package ir.tapsell.sdk.models.wrappers;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Tracker URLs of a video creative, each fetched once when the viewer mutes or unmutes.
 */
public final class VastTrackingData {
    @SerializedName("muteTrackerUrls")
    private List<String> muteTrackerUrls;
    @SerializedName("unmuteTrackerUrls")
    private List<String> unmuteTrackerUrls;

    public List<String> getMuteTrackerUrls() {
        return muteTrackerUrls;
    }

    public List<String> getUnmuteTrackerUrls() {
        return unmuteTrackerUrls;
    }
}
