/*
 * The field's element type makes Gson build NativeVideoAdSuggestion objects, each with its video
 * creative.
 */
package ir.tapsell.sdk.models.suggestionList;

import com.google.gson.annotations.SerializedName;

import ir.tapsell.sdk.models.suggestions.NativeVideoAdSuggestion;

import java.util.List;

/**
 * Answer of POST native/video.
 */
public final class SuggestionListNativeVideoResponseModel extends SuggestionListResponseModel {
    @SerializedName("suggestions")
    public List<NativeVideoAdSuggestion> suggestions;

    @Override
    public List<NativeVideoAdSuggestion> getSuggestions() {
        // The list as parsed, or null when the answer lacks "suggestions".
        return suggestions;
    }
}
