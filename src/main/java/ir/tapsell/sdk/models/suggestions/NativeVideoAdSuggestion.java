package ir.tapsell.sdk.models.suggestions;

import com.google.gson.annotations.SerializedName;

import ir.tapsell.sdk.models.wrappers.CreativeWrapper;
import ir.tapsell.sdk.models.wrappers.NativeVideoCreativeWrapper;

/**
 * A native video ad from POST native/video, played in NativeVideoDialog.
 */
public final class NativeVideoAdSuggestion extends BaseAdSuggestion {
    @SerializedName("creative")
    private NativeVideoCreativeWrapper creative;

    @Override
    public CreativeWrapper getCreative() {
        return creative;
    }
}
