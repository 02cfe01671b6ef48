package ir.tapsell.sdk.models.suggestions;

import com.google.gson.annotations.SerializedName;

import ir.tapsell.sdk.models.wrappers.CreativeWrapper;

/**
 * A native banner ad from POST native/banner: texts, icon and images the app lays out itself.
 */
public final class NativeBannerAdSuggestion extends BaseAdSuggestion {
    @SerializedName("creative")
    private CreativeWrapper creative;

    @Override
    public CreativeWrapper getCreative() {
        return creative;
    }
}
