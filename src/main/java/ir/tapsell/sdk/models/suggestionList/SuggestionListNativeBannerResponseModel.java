/*
 * Gson reads each element of "suggestions" as a NativeBannerAdSuggestion, taken from the declared
 * field type.
 */
package ir.tapsell.sdk.models.suggestionList;

import com.google.gson.annotations.SerializedName;

import ir.tapsell.sdk.models.suggestions.NativeBannerAdSuggestion;

import java.util.List;

/**
 * Answer of POST native/banner.
 */
public final class SuggestionListNativeBannerResponseModel extends SuggestionListResponseModel {
    @SerializedName("suggestions")
    public List<NativeBannerAdSuggestion> suggestions;

    @Override
    public List<NativeBannerAdSuggestion> getSuggestions() {
        // Returns the parsed list as it is, or null when the key is absent.
        return suggestions;
    }
}
