/*
 * The covariant override narrows the base class's wildcard list, so Gson fills "suggestions" with
 * DirectAdSuggestion elements.
 */
package ir.tapsell.sdk.models.suggestionList;

import com.google.gson.annotations.SerializedName;

import ir.tapsell.sdk.models.suggestions.DirectAdSuggestion;

import java.util.List;

/**
 * Answer of POST suggestions/.
 */
public final class SuggestionListDirectResponseModel extends SuggestionListResponseModel {
    @SerializedName("suggestions")
    public List<DirectAdSuggestion> suggestions;

    @Override
    public List<DirectAdSuggestion> getSuggestions() {
        // Null when the answer has no "suggestions" key.
        return suggestions;
    }
}
