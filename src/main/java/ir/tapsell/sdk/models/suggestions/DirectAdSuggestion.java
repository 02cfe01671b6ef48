package ir.tapsell.sdk.models.suggestions;

import com.google.gson.annotations.SerializedName;

import ir.tapsell.sdk.models.wrappers.CreativeWrapper;

/**
 * A full-screen ad (rewarded or interstitial, banner or video) from POST suggestions/
 */
public final class DirectAdSuggestion extends BaseAdSuggestion {
    @SerializedName("creative")
    private CreativeWrapper creative;

    @Override
    public CreativeWrapper getCreative() {
        return creative;
    }
}
